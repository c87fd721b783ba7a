/*
 * Reads color values from the theme of a given Context and tints drawables with the primary color.
 * Each getColor method resolves one theme attribute into a TypedValue and returns its data as a
 * packed color int. If resolution throws, it falls back to Color.rgb(155, 155, 155).
 * getTintDrawable and getDrawable resolve colorPrimary the same way but have no fallback, so an
 * exception reaches the caller.
 */
package com.quanotra.style;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import info.hoang8f.android.segmented.R;

public class ThemeColorUtils {
    /**
     * Private so the class serves only as a holder of static helpers.
     */
    private ThemeColorUtils() {
        // No instance
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorAccent(Context context) {
        // Overwritten on both the success and the catch path, so this initial 0 is itself never
        // returned.
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs set to true, references are followed to a final value, so data
            // holds the color itself rather than a resource id. The boolean result is not checked.
            // If the theme lacks the attribute, data keeps the 0 of a new TypedValue and 0 is
            // returned. The catch applies only when a call throws, for example with a null
            // context.
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            // This fixed opaque color is used whenever anything in the try block throws.
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorButtonNormal(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlNormal, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimary(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            // colorPrimary and colorPrimaryDark come from the appcompat R class. The other
            // attributes here use the imported R.
            context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimaryDark(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }


    public static int getColorSwitchThumbNormal(Context context) {
        int colorResId = 0;
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorSwitchThumbNormal, typedValue, true);
            colorResId = typedValue.data;
        } catch (Exception e) {
            e.printStackTrace();
            colorResId = Color.rgb(155, 155, 155);
        }
        return colorResId;
    }

    /**
     * Returns a color int, not a drawable: the resolved colorPrimary data. There is no catch, so a
     * failing theme lookup propagates to the caller.
     */
    public static int getTintDrawable(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static Drawable getDrawable(Context context, Drawable drawable) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        // The tint is set on the wrapped drawable through DrawableCompat. setColorFilter with
        // SRC_IN then applies the same color directly. As a result the drawable keeps its alpha
        // shape while its own colors are replaced by colorPrimary.
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(newDrawable, color);
        DrawableCompat.setTintMode(newDrawable, PorterDuff.Mode.SRC_IN);
        newDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        return newDrawable;
    }

}
