/*
 * Tests the cube control screen and the theme screen. Size and speed choices are written to the
 * default shared preferences and ticked again on a new instance. Picking a theme colour moves the
 * selection marker and sets the next screen's primary and toolbar colour. setUp initialises the
 * ConfigurationManager singleton and gives it a fixed start colour before any screen is built.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import com.quanotra.style.ConfigurationManager;
import com.quanotra.style.ThemeColorUtils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cube size and speed (CubeControlActivity), and the theme colour (ThemeActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * This is the same default store that the assertions read back after clicks.
     */
    private SharedPreferences pref;

    @Before
    public void setUp() {
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Init must run before getInstance() on the next line.
        ConfigurationManager.Init(RuntimeEnvironment.getApplication());
        // A fixed starting colour gives each test the same theme before any screen is built.
        ConfigurationManager.getInstance().setStyleColor(-12607520);
    }

    private static boolean checked(CubeControlActivity screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void sizeAndSpeedAreStoredAndShownAgain() {
        CubeControlActivity screen = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        // A fresh screen starts with medium size and normal X and Y speeds ticked.
        assertTrue(checked(screen, R.id.rbtncubesizemedium) && checked(screen, R.id.rbtnxspeednormal)
                && checked(screen, R.id.rbtnyspeednormal));

        screen.findViewById(R.id.rbtncubesizelarge).performClick();
        screen.findViewById(R.id.rbtnxspeedlow).performClick();
        // A large cube is stored as 6 under "cube", and a low X speed as 1 under "xsize"; 0 is
        // only the default for a missing key.
        assertEquals(6, pref.getInt("cube", 0));
        assertEquals(1, pref.getInt("xsize", 0));

        // A new instance must read the stored choices back and tick them, while the untouched Y
        // speed stays normal.
        CubeControlActivity again = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        assertTrue(checked(again, R.id.rbtncubesizelarge) && checked(again, R.id.rbtnxspeedlow)
                && checked(again, R.id.rbtnyspeednormal));
    }

    @Test
    public void themeColourReachesTheNextScreen() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Blue's marker is visible at first, matching the starting colour.
        assertEquals(View.VISIBLE, themes.findViewById(R.id.ivblue).getVisibility());

        ((View) themes.findViewById(R.id.ivpurple).getParent()).performClick();
        // After purple is picked, every other marker is hidden.
        int[] markers = {R.id.ivblack, R.id.ivgreen, R.id.ivred, R.id.ivorange, R.id.ivblue};
        for (int marker : markers) {
            assertEquals(View.INVISIBLE, themes.findViewById(marker).getVisibility());
        }
        assertEquals(View.VISIBLE, themes.findViewById(R.id.ivpurple).getVisibility());

        CubeControlActivity next = Robolectric.buildActivity(CubeControlActivity.class).setup().get();
        int purple = Color.parseColor("#ff9c27b0");
        // The next screen must take purple both as its theme primary colour and as its toolbar
        // background.
        assertEquals(purple, ThemeColorUtils.getColorPrimary(next));
        assertEquals(purple, ((ColorDrawable) next.findViewById(R.id.toolbar_cube_control).getBackground()).getColor());
    }
}
