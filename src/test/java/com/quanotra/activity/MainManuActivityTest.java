/*
 * Exercises every tile of the main menu and the exit screen that back opens. The first test clicks
 * each tile and reads the intent it started, checking the target class, action, scheme or full
 * data. The second test makes Robolectric refuse intents that no installed activity resolves. It
 * then checks that the store tiles show a toast instead of failing.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainManuActivityTest {

    @Test
    public void eachTileOpensItsScreenAndBackOpensTheExitScreen() {
        MainManuActivity menu = Robolectric.buildActivity(MainManuActivity.class).setup().get();
        // tiles and screens are paired by index: the tile at position i must open the screen at
        // position i.
        int[] tiles = {R.id.ivCubeImg, R.id.ivBackgroundSelector, R.id.ivSetting, R.id.ivThemeSelec, R.id.ivPreview};
        Class<?>[] screens = {CubeImageActivity.class, BGselectionActivity.class, CubeControlActivity.class,
                ThemeActivity.class, SetWallpaperActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // After opening a screen, the menu is expected to be finishing.
        assertTrue(menu.isFinishing());

        menu.findViewById(R.id.ivShareApp).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must carry the package name, so it can point to the app's own listing.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(menu.getPackageName()));
        menu.findViewById(R.id.ivPrivacy).performClick();
        assertEquals("https", shadowOf(menu).getNextStartedActivity().getData().getScheme());
        menu.findViewById(R.id.ivMoreApp).performClick();
        // The store search uses the developer account name from Utility.
        assertEquals(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME), shadowOf(menu).getNextStartedActivity().getData());
        menu.findViewById(R.id.ivRateApp).performClick();
        assertEquals("market://details?id=" + menu.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());

        // Back is expected to open GetMoreActivity as an exit screen rather than only closing the
        // menu.
        menu.onBackPressed();
        Intent exitScreen = shadowOf(menu).getNextStartedActivity();
        assertEquals(GetMoreActivity.class.getName(), exitScreen.getComponent().getClassName());
        GetMoreActivity getMore = Robolectric.buildActivity(GetMoreActivity.class, exitScreen).setup().get();
        getMore.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("market", shadowOf(getMore).getNextStartedActivity().getData().getScheme());
        getMore.findViewById(R.id.btnExit).performClick();
        // The exit button finishes GetMoreActivity.
        assertTrue(getMore.isFinishing());
    }

    @Test
    public void storeTilesWithoutAStoreAppShowTheToast() {
        // The permissions are granted before setup, so the menu starts with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent; no store app is installed, so the market intents fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainManuActivity menu = Robolectric.buildActivity(MainManuActivity.class).setup().get();
        menu.findViewById(R.id.ivMoreApp).performClick();
        // The expected text includes the leading space exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion cannot pass on the toast from the first click.
        ShadowToast.reset();
        menu.findViewById(R.id.ivRateApp).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
