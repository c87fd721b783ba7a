/*
 * Holds the string keys under which settings are saved in SharedPreferences. ConfigurationManager
 * reads and writes PREF_KEY_LANGUAGE and PREF_KEY_SYTLE.
 */
package com.quanotra.style;

public class Key {
    public static final String PREF_KEY_LANGUAGE = "pref_key_language";

    /**
     * The int stored under this key is what getStyleColor returns. Changing any key string makes
     * values saved under the old one unreachable.
     */
    public final static String PREF_KEY_SYTLE = "pref_key_style";

    public final static String PREF_KEY_SYTLE_COLOR_PRIMARY = "pref_key_style_ColorPrimary";
    public final static String PREF_KEY_SYTLE_COLOR_PRIMARY_DARK = "pref_key_style_ColorPrimaryDark";
    public final static String PREF_KEY_SYTLE_COLOR_ACCENT = "pref_key_style_Accent";
    public final static String PREF_KEY_SYTLE_COLOR_CONTROL_NORMAL = "pref_key_style_ColorControlNormal";
    public final static String PREF_KEY_SYTLE_COLOR_CONTROL_ACTIVATED = "pref_key_style_ColorControlActivated";
    public final static String PREF_KEY_SYTLE_COLOR_CONTROL_HIGHLIGHT = "pref_key_style_ColorControlHighlight";
    public final static String PREF_KEY_SYTLE_COLOR_BUTTON_NORMAL = "pref_key_style_ButtonNormal";
    public final static String PREF_KEY_SYTLE_COLOR_SWITCH_THUMB_NORMAL = "pref_key_style_ColorSwitchThumbNormal";

}
