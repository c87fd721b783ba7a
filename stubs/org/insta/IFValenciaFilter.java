/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a faded warm tone.
 */
package org.insta;

import android.content.Context;

public class IFValenciaFilter extends InstaFilter {

    public IFValenciaFilter(Context context) {
        super(0.9f, new float[]{1.05f, 1.0f, 0.92f}, new float[]{0.06f, 0.03f, 0.0f});
    }
}
