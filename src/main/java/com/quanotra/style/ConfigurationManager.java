/*
 * Keeps app-wide language and style color settings in the shared ThemeEPreferences store.
 * Init(context) must run before getInstance(), which otherwise throws IllegalStateException. Every
 * setter and getter then reads or writes that store.
 */
package com.quanotra.style;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class ConfigurationManager {

    private static ConfigurationManager configurationManager;
    private static ThemeEPreferences preferences;

    public static ConfigurationManager getInstance() {
        if (configurationManager == null) {
            throw new IllegalStateException(String.format("%s is not initialized, call Init(..) method first.", ConfigurationManager.class.getSimpleName()));
        }

        return configurationManager;
    }


    /**
     * Each call creates a new instance. ThemeEPreferences keeps its first instance, so a later
     * context does not change which file is used.
     */
    public static void Init(final Context context) {

        configurationManager = new ConfigurationManager();

        preferences = com.quanotra.style.ThemeEPreferences.getInstance(context);
    }

    public void setLanguage(final String language) {
        preferences.putString(Key.PREF_KEY_LANGUAGE, language);
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // A stored language always wins. Without one, Chinese falls back to the full locale string
        // (zh_TW gives "zh_TW"), while other locales use only the code (en_US gives "en").
        if (language.equals("zh"))
            return preferences.getString(Key.PREF_KEY_LANGUAGE, locale.toString());
        else
            return preferences.getString(Key.PREF_KEY_LANGUAGE, language);
    }

    public void setStyleColor(int color) {
        preferences.putInt(Key.PREF_KEY_SYTLE, color);
    }

    public int getStyleColor() {
        Log.d("prefval", "themse val :  " +preferences.getInt(Key.PREF_KEY_SYTLE, -12607520));
        return preferences.getInt(Key.PREF_KEY_SYTLE, -12607520);
    }
}
