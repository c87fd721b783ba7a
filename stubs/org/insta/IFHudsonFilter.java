/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a cool blue cast.
 */
package org.insta;

import android.content.Context;

public class IFHudsonFilter extends InstaFilter {

    public IFHudsonFilter(Context context) {
        super(1.0f, new float[]{0.9f, 1.0f, 1.15f}, new float[]{0.0f, 0.02f, 0.06f});
    }
}
