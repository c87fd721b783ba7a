/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a yellow wash.
 */
package org.insta;

import android.content.Context;

public class IFWaldenFilter extends InstaFilter {

    public IFWaldenFilter(Context context) {
        super(0.9f, new float[]{1.0f, 1.05f, 0.85f}, new float[]{0.08f, 0.08f, 0.0f});
    }
}
