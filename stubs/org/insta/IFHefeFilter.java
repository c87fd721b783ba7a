/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * rich, warm colours.
 */
package org.insta;

import android.content.Context;

public class IFHefeFilter extends InstaFilter {

    public IFHefeFilter(Context context) {
        super(1.3f, new float[]{1.1f, 1.0f, 0.9f}, new float[]{0.0f, 0.0f, 0.0f});
    }
}
