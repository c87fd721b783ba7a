/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * an old sepia look.
 */
package org.insta;

import android.content.Context;

public class IFEarlybirdFilter extends InstaFilter {

    public IFEarlybirdFilter(Context context) {
        super(0.7f, new float[]{1.1f, 0.95f, 0.75f}, new float[]{0.06f, 0.04f, 0.0f});
    }
}
