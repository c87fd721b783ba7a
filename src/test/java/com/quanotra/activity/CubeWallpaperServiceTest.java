/*
 * Robolectric tests that draw frames of CubeWallpaperService's engine into a 480x800 bitmap and
 * read pixels back. setUp stores a colour background and six 64x64 faces, red for img1 and green
 * for the rest, so the centre pixel tells which face is in front. The tests cover the three
 * background cases, the "cube" size setting, the "xsize" and "ysize" turning steps, draw
 * scheduling on visibility, and the preview intent of SetWallpaperActivity.
 */
package com.quanotra.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.quanotra.utility.AppConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CubeWallpaperServiceTest {
    /**
     * Parsed once so it can be compared directly with pixels read back as ints.
     */
    static final int BLUE = Color.parseColor("#29b6f6");
    SharedPreferences pref;

    @Before
    public void setUp() {
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // img1 (the face towards the viewer at the start) red, the others green.
        SharedPreferences.Editor e = pref.edit().clear().putString("type", "color").putString("path", "#29b6f6");
        for (int i = 1; i <= 6; i++) {
            e.putString("img" + i, Utility.encodeTobase64(solid(i == 1 ? Color.RED : Color.GREEN, 64, 64)));
        }
        e.commit();
        // Deleted so the gallery case starts without a file and the last case can fall back to
        // black.
        new File(AppConst.Files.APP_BG_FILE).delete();
    }

    static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static CubeWallpaperService.CubeEngine engine() {
        // Each call sets up a new service and engine, so later calls see the preferences as they
        // stand at that point.
        return Robolectric.setupService(CubeWallpaperService.class).onCreateEngine();
    }

    static Bitmap frame(CubeWallpaperService.CubeEngine engine) {
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        engine.drawFrame(new Canvas(b));
        return b;
    }

    /** Width of the run of non-background pixels on the middle row. */
    static int span(Bitmap b) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            // Every pixel on row 400 that differs from the corner (0, 0) is counted, so nothing
            // but the cube may differ from the background on that row.
            if (b.getPixel(x, 400) != b.getPixel(0, 0)) n++;
        }
        return n;
    }

    @Test
    public void frameShowsStoredBackgroundAndFaces() throws Exception {
        CubeWallpaperService.CubeEngine engine = engine();
        Bitmap b = frame(engine);
        assertEquals(BLUE, b.getPixel(0, 0));
        assertEquals(BLUE, b.getPixel(479, 799));
        assertEquals(Color.RED, b.getPixel(240, 400));
        // At 90 degrees about both axes (2 a frame) another face looks at the viewer.
        for (int i = 0; i < 44; i++) frame(engine);
        assertEquals(Color.GREEN, frame(engine).getPixel(240, 400));
        // Gallery background: the stored file, scaled to cover the whole screen.
        Utility.createApplicationFolder();
        FileOutputStream out = new FileOutputStream(AppConst.Files.APP_BG_FILE);
        solid(Color.MAGENTA, 40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        pref.edit().putString("type", "gallery").commit();
        b = frame(engine);
        // Both opposite corners are magenta, so the 40x30 picture covers all of 480x800.
        assertEquals(Color.MAGENTA, b.getPixel(0, 0));
        assertEquals(Color.MAGENTA, b.getPixel(479, 799));
        // No colour and no file: a plain black background.
        new File(AppConst.Files.APP_BG_FILE).delete();
        pref.edit().remove("type").commit();
        assertEquals(Color.BLACK, frame(engine).getPixel(0, 0));
    }

    @Test
    public void sizeIsProportionalTo18MinusCube() {
        int medium = span(frame(engine()));
        pref.edit().putInt("cube", 13).commit();
        int small = span(frame(engine()));
        pref.edit().putInt("cube", 6).commit();
        int large = span(frame(engine()));
        // The ratios imply 18 − 13 = 5 and 18 − 6 = 12, with the unset default giving 10; a
        // tolerance of 0.05 allows for whole-pixel spans.
        assertEquals(10 / 5f, medium / (float) small, 0.05);
        assertEquals(12 / 5f, large / (float) small, 0.05);
    }

    @Test
    public void framesTurnByStoredSpeeds() {
        pref.edit().putInt("xsize", 1).putInt("ysize", 1).commit();
        CubeWallpaperService.CubeEngine engine = engine();
        Bitmap prev = frame(engine);
        for (int i = 1; i < 40; i++) {
            Bitmap b = frame(engine);
            // With a step of 1 degree each frame must differ from the one before.
            assertFalse(b.sameAs(prev));
            prev = b;
        }
        Bitmap slow = frame(engine);
        pref.edit().putInt("xsize", 2).putInt("ysize", 2).commit();
        engine = engine();
        // slow is the 41st frame at 1 degree (40 steps, 40 degrees); after 20 frames at 2 degrees
        // the 21st frame also stands at 20 × 2 = 40 degrees.
        for (int i = 0; i < 20; i++) frame(engine);
        // 40 frames at 1 degree reach the angles of 20 frames at 2 degrees.
        assertTrue(slow.sameAs(frame(engine)));
    }

    @Test
    public void drawsOnlyWhileVisible() {
        CubeWallpaperService.CubeEngine engine = engine();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        engine.onVisibilityChanged(true);
        looper.idleFor(Duration.ofMillis(200));
        // While visible, the next draw is scheduled 40 ms after the current time.
        assertEquals(SystemClock.uptimeMillis() + 40, looper.getNextScheduledTaskTime().toMillis());
        engine.onVisibilityChanged(false);
        // Once hidden, nothing remains scheduled on the main looper.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void setWallpaperOpensPreviewOfThisService() {
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        // Opening the screen starts the live wallpaper preview for a result, with this app's
        // CubeWallpaperService as the component to show.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(activity.getPackageName(), CubeWallpaperService.class.getName()),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
