/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * a strong orange glow.
 */
package org.insta;

import android.content.Context;

public class IFLordKelvinFilter extends InstaFilter {

    public IFLordKelvinFilter(Context context) {
        super(1.2f, new float[]{1.2f, 1.0f, 0.8f}, new float[]{0.05f, 0.02f, 0.0f});
    }
}
