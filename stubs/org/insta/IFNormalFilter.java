/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * the picture's own colours.
 */
package org.insta;

import android.content.Context;

public class IFNormalFilter extends InstaFilter {

    public IFNormalFilter(Context context) {
        super(1.0f, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f});
    }
}
