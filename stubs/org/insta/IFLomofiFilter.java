/*
 * A small stand-in for the outside filter library that no registry serves (see InstaFilter):
 * saturated colours with deep shadows.
 */
package org.insta;

import android.content.Context;

public class IFLomofiFilter extends InstaFilter {

    public IFLomofiFilter(Context context) {
        super(1.4f, new float[]{1.1f, 1.1f, 1.0f}, new float[]{-0.05f, -0.05f, -0.05f});
    }
}
