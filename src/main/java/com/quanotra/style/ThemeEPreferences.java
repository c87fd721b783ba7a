/*
 * Wraps one SharedPreferences file, named by PREF_NAME and opened in private mode, behind a
 * process-wide singleton. Whichever getInstance overload runs first fixes the context used; later
 * calls return that same object and ignore their argument. The typed getters pass the key and
 * default straight through. Each put method writes one value with a synchronous commit and returns
 * 0.
 */
package com.quanotra.style;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEPreferences {

    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;

    /**
     * File name of the backing store. Changing it leaves earlier saved settings behind in the old
     * file.
     */
    public static final String PREF_NAME = "escrow_pref";

    private SharedPreferences m_csPref;

    /**
     * Khởi tạo SharedPreferences.
     */
    private ThemeEPreferences(Activity activity, String pref_name, int mode) {
        m_csPref = activity.getSharedPreferences(pref_name, mode);
    }

    private ThemeEPreferences(Context applicationContext, String pref_name, int mode) {
        m_csPref = applicationContext.getSharedPreferences(pref_name, mode);
    }

    /**
     * Shared by both getInstance overloads, so the Activity and Context paths never yield two
     * different objects.
     */
    private static ThemeEPreferences pref = null;

    /**
     * Lấy instance SharedPreferences.
     */
    public static ThemeEPreferences getInstance(Context applicationContext) {
        if (pref == null)
            pref = new ThemeEPreferences(applicationContext, ThemeEPreferences.PREF_NAME, ThemeEPreferences.MODE_PRIVATE);
        return pref;
    }

    /**
     * An Activity argument selects this overload. It still opens the same file in the same mode as
     * the Context overload.
     */
    public static ThemeEPreferences getInstance(Activity activity) {
        if (pref == null)
            pref = new ThemeEPreferences(activity, ThemeEPreferences.PREF_NAME, ThemeEPreferences.MODE_PRIVATE);
        return pref;
    }

    /**
     * Xóa pref hiện hành.
     */
    public void clear() {
        // Removes every key in the file, including the language and style settings, and commits
        // before returning.
        m_csPref.edit()
                .clear()
                .commit();
    }

    /**
     * Lấy giá trị theo key.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return m_csPref.getBoolean(key, defaultValue);
    }

    /**
     * Lấy giá trị theo key.
     */
    public float getFloat(String key, Float defaultValue) {
        // The Float default is unboxed for SharedPreferences.getFloat, so a null default throws
        // NullPointerException.
        return m_csPref.getFloat(key, defaultValue);
    }

    /**
     * Lấy giá trị theo key.
     */
    public int getInt(String key, int defaultValue) {
        return m_csPref.getInt(key, defaultValue);
    }

    /**
     * Lấy giá trị theo key.
     */
    public long getLong(String key, long defaultValue) {
        return m_csPref.getLong(key, defaultValue);
    }

    /**
     * Lấy giá trị theo key.
     */
    public String getString(String key, String defaultValue) {
        return m_csPref.getString(key, defaultValue);
    }

    /**
     * Lưu giá trị theo key.
     */
    public int putBoolean(String key, boolean defaultValue) {
        SharedPreferences.Editor csEditor = m_csPref.edit();
        csEditor.putBoolean(key, defaultValue);
        // commit blocks until the write finishes. Its boolean result is not passed on, and 0 is
        // returned in every case.
        csEditor.commit();
        return 0;
    }

    /**
     * Lưu giá trị theo key.
     */
    public int putFloat(String key, Float defaultValue) {
        SharedPreferences.Editor csEditor = m_csPref.edit();
        csEditor.putFloat(key, defaultValue);
        csEditor.commit();
        return 0;
    }

    /**
     * Lưu giá trị theo key.
     */
    public int putInt(String key, int defaultValue) {
        SharedPreferences.Editor csEditor = m_csPref.edit();
        csEditor.putInt(key, defaultValue);
        csEditor.commit();
        return 0;
    }

    /**
     * Lưu giá trị theo key.
     */
    public int putLong(String key, long defaultValue) {
        SharedPreferences.Editor csEditor = m_csPref.edit();
        csEditor.putLong(key, defaultValue);
        csEditor.commit();
        return 0;
    }

    /**
     * Lưu giá trị theo key.
     */
    public int putString(String key, String defaultValue) {
        SharedPreferences.Editor csEditor = m_csPref.edit();
        csEditor.putString(key, defaultValue);
        csEditor.commit();
        return 0;
    }
}
