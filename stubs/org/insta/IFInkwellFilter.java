/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * black and white.
 */
package org.insta;

import android.content.Context;

public class IFInkwellFilter extends InstaFilter {

    public IFInkwellFilter(Context context) {
        super(0.0f, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f});
    }
}
