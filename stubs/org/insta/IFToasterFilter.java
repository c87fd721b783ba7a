/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a burnt orange warmth.
 */
package org.insta;

import android.content.Context;

public class IFToasterFilter extends InstaFilter {

    public IFToasterFilter(Context context) {
        super(1.1f, new float[]{1.15f, 0.95f, 0.8f}, new float[]{0.08f, 0.02f, 0.0f});
    }
}
