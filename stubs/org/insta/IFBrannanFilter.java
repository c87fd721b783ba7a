/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * muted, slightly warm colours.
 */
package org.insta;

import android.content.Context;

public class IFBrannanFilter extends InstaFilter {

    public IFBrannanFilter(Context context) {
        super(0.7f, new float[]{1.05f, 1.0f, 0.9f}, new float[]{0.02f, 0.02f, 0.0f});
    }
}
