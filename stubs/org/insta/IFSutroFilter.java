/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * dark, muted purple-brown colours.
 */
package org.insta;

import android.content.Context;

public class IFSutroFilter extends InstaFilter {

    public IFSutroFilter(Context context) {
        super(0.6f, new float[]{0.9f, 0.85f, 0.9f}, new float[]{0.0f, 0.0f, 0.02f});
    }
}
