/*
 * Robolectric tests that drive the image editor from a generated picture through its crop, rotate
 * and filter screens, then check the bitmap the editor ends up holding. picture() writes a PNG
 * with three vertical colour bands, and the setup opens ImageEditActivity with that file's path.
 * Each later screen is built from the intent the screen before it started. Bitmaps travel between
 * screens through the static Utils.tempBitmap. shown() confirms that the editor's ImageView
 * displays that exact instance after a pause and resume.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quanotra.croping.CropImageActivity;
import com.quanotra.croping.ResultActivity;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /** A PNG picture: red left of x = from, blue up to x = to, green from there on. */
    static File picture(String name, int width, int height, int from, int to) throws Exception {
        // ARGB_8888 stores exact channel values, so pixels read back later compare equal to the
        // Color constants.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With width 300, from 50 and to 250, columns 0–49 are red, 50–249 blue and 250–299 green,
        // whatever the row.
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                bitmap.setPixel(x, y, x < from ? Color.RED : x < to ? Color.BLUE : Color.GREEN);
        // Written to the test application's cache directory, so the editor can open it by plain
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so the band colours survive the write
        // and the read unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closed before the path is handed on, so the editor reads a complete file.
        out.close();
        return file;
    }

    /**
     * The controller is kept rather than the activity alone, so tests can drive the lifecycle
     * (pause, resume) as well as reach the activity.
     */
    private ActivityController<ImageEditActivity> editor;

    @Before
    public void openEditor() throws Exception {
        // This static field carries bitmaps between screens; starting from null keeps one test's
        // result from satisfying the next test's checks.
        Utils.tempBitmap = null;
        // 300x200 fits the 320x470 test screen, so it keeps its size.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
                .putExtra("imagePath", picture("edit.png", 300, 200, 50, 250).getPath());
        // setup() runs create, start, post-create, resume and visible, so the editor is fully on
        // screen before any click.
        editor = Robolectric.buildActivity(ImageEditActivity.class, intent).setup();
    }

    /** The editor back at the front shows Utils.tempBitmap. */
    private Bitmap shown() {
        // Pausing and resuming mimics returning from another screen; the editor's ImageView must
        // then hold the very instance in Utils.tempBitmap.
        editor.pause().resume();
        // The casts assume the ImageView's drawable is a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) editor.get().findViewById(R.id.ivImageEdit)).getDrawable()).getBitmap();
        assertSame(Utils.tempBitmap, bitmap);
        return bitmap;
    }

    private Intent click(int id, Class<?> opens) {
        editor.get().findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next launch only.
        Intent intent = shadowOf(editor.get()).getNextStartedActivity();
        // Checks that the click started the expected class. The intent is returned so the caller
        // can build that screen from it.
        assertEquals(opens.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cropSquareTakesTheCentre() {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                click(R.id.btnCrop, CropImageActivity.class)).setup().get();
        // Runs the tasks queued on the main looper during setup, so the crop screen is ready
        // before a ratio is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) crop.findViewById(R.id.spCropRatio)).setSelection(1); // "Square"
        // Cropping is expected to start ResultActivity and finish the crop screen.
        crop.findViewById(R.id.btnCrop).performClick();
        assertTrue(crop.isFinishing());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                shadowOf(crop).getNextStartedActivity()).setup().get();
        // Done on the result screen is expected to hand the cropped bitmap back to the editor.
        result.findViewById(R.id.btnResultDone).performClick();
        assertTrue(result.isFinishing());
        Bitmap bitmap = shown();
        // A square as large as the 300x200 picture allows has side 200; centred horizontally it
        // starts at (300 − 200) / 2 = 50.
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        // The centred square is the blue band x = 50..249.
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        // The far corner is also blue, so neither a red nor a green column slipped into the crop.
        assertEquals(Color.BLUE, bitmap.getPixel(199, 199));
    }

    @Test
    public void rotateTurnsAndFlipMirrors() {
        Intent intent = click(R.id.btnRotate, RotateImageActivity.class);
        RotateImageActivity rotate = Robolectric.buildActivity(RotateImageActivity.class, intent).setup().get();
        rotate.findViewById(R.id.ivRigth).performClick();
        // A quarter turn swaps 300x200 to 200x300.
        assertEquals(200, Utils.tempBitmap.getWidth());
        assertEquals(300, Utils.tempBitmap.getHeight());
        // Turned clockwise, the red left edge is on top.
        assertEquals(Color.RED, Utils.tempBitmap.getPixel(100, 10));
        // The green right edge ends up at the bottom, within the last rows of the 300-pixel
        // height.
        assertEquals(Color.GREEN, Utils.tempBitmap.getPixel(100, 290));
        // The left turn undoes the right one, putting red back on the left of a 300-wide picture.
        rotate.findViewById(R.id.ivLeft).performClick();
        assertEquals(300, Utils.tempBitmap.getWidth());
        assertEquals(Color.RED, Utils.tempBitmap.getPixel(10, 100));
        rotate.findViewById(R.id.ivFlipHorizontal).performClick();
        // A horizontal flip maps column x to 299 − x: x = 10 becomes 289, which is green (≥ 250),
        // and red lands at x = 290.
        assertEquals(Color.GREEN, Utils.tempBitmap.getPixel(10, 100));
        assertEquals(Color.RED, Utils.tempBitmap.getPixel(290, 100));
        // The reference is kept so the editor can later be shown to display this instance, not a
        // copy.
        Bitmap flipped = Utils.tempBitmap;

        rotate.findViewById(R.id.tvSave).performClick();
        // Saving is expected to set result code 9 on the rotate screen.
        assertEquals(9, shadowOf(rotate).getResultCode());
        // Feeds the rotate screen's result to the editor as if it had returned. The start intent
        // is passed so the shadow can match the result to its request.
        shadowOf(editor.get()).receiveResult(intent, 9, shadowOf(rotate).getResultIntent());
        assertSame(flipped, shown());
    }

    @Test
    public void filterOffersTheEighteenFiltersButNeedsOpenGl() {
        editor.get().findViewById(R.id.btnFilter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is expected to list exactly 18 filters.
        assertEquals(18, shadowOf(dialog).getItems().length);
        Bitmap before = Utils.tempBitmap;
        // Index 11 is chosen. Under Robolectric this choice is expected to show the OpenGL toast
        // and leave tempBitmap untouched.
        shadowOf(dialog).clickOnItem(11);
        assertEquals(editor.get().getString(R.string.filter_needs_opengl), ShadowToast.getTextOfLatestToast());
        assertSame(before, Utils.tempBitmap);
    }
}
