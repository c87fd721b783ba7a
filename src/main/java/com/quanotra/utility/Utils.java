package com.quanotra.utility;

import android.content.Context;
import android.graphics.Bitmap;

import com.quanotra.style.ConfigurationManager;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

/**
 * State shared between screens: the splash flag and the picture being edited.
 */
public class Utils {

    public static boolean SplashScreen = false;
    public static Bitmap tempBitmap;
    public static boolean isEdited = false;

    /**
     * The six style colours of the theme screen, in the order of its tiles and of the themes below.
     */
    public static final String[] STYLE_COLORS = {AppConst.color.GREY, AppConst.color.GREEN,
            AppConst.color.LIGHT_ORANGE, AppConst.color.DARK_ORANGE, AppConst.color.BLUE, AppConst.color.PURPLE};
    private static final int[] THEMES = {R.style.AppTheme_Grey, R.style.AppTheme_Green,
            R.style.AppTheme_LightOrange, R.style.AppTheme_DarkOrange, R.style.AppTheme_Blue, R.style.AppTheme_Purple};
    private static final int[] DIALOG_THEMES = {R.style.DialogTheme_Grey, R.style.DialogTheme_Green,
            R.style.DialogTheme_LightOrange, R.style.DialogTheme_DarkOrange, R.style.DialogTheme_Blue, R.style.DialogTheme_Purple};

    /**
     * The screen theme (or, with dialog, the alert dialog theme) of a style colour; any colour
     * that is not one of AppConst.color gets the default theme.
     */
    public static int getTheme(int styleColor, boolean dialog) {
        for (int i = 0; i < STYLE_COLORS.length; i++) {
            if (android.graphics.Color.parseColor(STYLE_COLORS[i]) == styleColor) {
                return dialog ? DIALOG_THEMES[i] : THEMES[i];
            }
        }
        return dialog ? R.style.DialogTheme : R.style.AppTheme;
    }

    /**
     * The alert dialog theme of the stored style colour; TopParentActivity has set up
     * ConfigurationManager before any screen asks.
     */
    public static int getDailogTheme(Context context) {
        return getTheme(ConfigurationManager.getInstance().getStyleColor(), true);
    }
}
