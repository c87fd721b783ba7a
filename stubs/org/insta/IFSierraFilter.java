/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * faded, warm colours.
 */
package org.insta;

import android.content.Context;

public class IFSierraFilter extends InstaFilter {

    public IFSierraFilter(Context context) {
        super(0.8f, new float[]{1.0f, 0.95f, 0.85f}, new float[]{0.08f, 0.06f, 0.04f});
    }
}
