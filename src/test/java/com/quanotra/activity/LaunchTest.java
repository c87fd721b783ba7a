/*
 * Follows the launch path under Robolectric: the manifest's launcher intent opens the splash, then
 * the interstitial, then the main menu. It checks what the menu sets up: a stored screen width,
 * two app folders, and a camera permission request. It then draws the menu window and a wallpaper
 * engine frame into bitmaps and writes both as PNGs under target/. Each screen is built from the
 * intent the screen before it started.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The launch as Android does it: the manifest's launcher activity, its animation, the ad screen
 * stand-in, then the menu. Run alone (README) it is also the app's start command: it saves the
 * menu screen and one wallpaper frame as PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchEndsOnTheMenu() throws Exception {
        // The static flag is set to false before launch, so a value left by another test cannot
        // carry into this run.
        Utils.SplashScreen = false;
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent means the manifest decides which screen is the entry
        // point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().visible().get();
        // Advances the main looper clock by three seconds, so delayed tasks posted by the splash
        // run; after that the splash should be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), next.getComponent().getClassName());
        // The interstitial is expected to start the menu during its own setup, with no user
        // action.
        Activity interstitial = Robolectric.buildActivity(InterstitialActivity.class, next).setup().get();
        next = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(MainManuActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches and lays out the window, which gives the decor view the nonzero size
        // needed to draw it later.
        Activity menu = Robolectric.buildActivity(MainManuActivity.class, next).setup().visible().get();
        // A width of 0 is the default, so any positive value shows the menu stored the screen
        // width.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getInt("screen_width", 0) > 0);
        assertTrue(new File(AppConst.Files.APP_CUBE_FOLDER).isDirectory());
        assertTrue(new File(AppConst.Files.APP_BG_FOLDER).isDirectory());
        assertTrue(Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        View root = menu.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        save(screen, "target/start-screen.png");

        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        CubeWallpaperService.CubeEngine engine = Robolectric.setupService(CubeWallpaperService.class).onCreateEngine();
        // Twenty frames are drawn into the same bitmap, so the saved image shows the wallpaper
        // after several steps rather than the first.
        for (int i = 0; i < 20; i++) {
            engine.drawFrame(new Canvas(frame));
        }
        save(frame, "target/wallpaper-frame.png");
    }

    /**
     * The path is relative to the working directory; FileOutputStream throws if target/ does not
     * exist.
     */
    static void save(Bitmap bitmap, String path) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
