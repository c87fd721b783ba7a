/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a soft golden glow.
 */
package org.insta;

import android.content.Context;

public class IFRiseFilter extends InstaFilter {

    public IFRiseFilter(Context context) {
        super(1.0f, new float[]{1.05f, 1.0f, 0.9f}, new float[]{0.08f, 0.05f, 0.0f});
    }
}
