/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a faded red-pink tone.
 */
package org.insta;

import android.content.Context;

public class IF1977Filter extends InstaFilter {

    public IF1977Filter(Context context) {
        super(0.9f, new float[]{1.0f, 0.9f, 0.9f}, new float[]{0.1f, 0.03f, 0.05f});
    }
}
