/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * strong colours with blue shadows.
 */
package org.insta;

import android.content.Context;

public class IFXproIIFilter extends InstaFilter {

    public IFXproIIFilter(Context context) {
        super(1.3f, new float[]{1.1f, 1.05f, 0.85f}, new float[]{0.0f, 0.0f, 0.08f});
    }
}
