/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * brighter, warmer colours.
 */
package org.insta;

import android.content.Context;

public class IFAmaroFilter extends InstaFilter {

    public IFAmaroFilter(Context context) {
        super(1.15f, new float[]{1.05f, 1.05f, 0.95f}, new float[]{0.05f, 0.03f, 0.0f});
    }
}
