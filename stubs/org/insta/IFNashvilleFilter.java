/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a pink tint.
 */
package org.insta;

import android.content.Context;

public class IFNashvilleFilter extends InstaFilter {

    public IFNashvilleFilter(Context context) {
        super(0.9f, new float[]{1.0f, 0.92f, 0.95f}, new float[]{0.12f, 0.05f, 0.05f});
    }
}
