/*
 * Robolectric tests that drive the background screens through their own buttons and check what
 * they leave behind: the decoded background file, the "type" and "path" preferences and the latest
 * toast. setUp wipes the stored state before every test, so nothing from one test is seen by the
 * next. The gallery test builds a two-colour picture so that rotation and cropping can be checked
 * by pixel colour, and walks it through BGselectionActivity, BackGroundEditActivity,
 * RotateImageActivity, CropBackgroundActivity and ResultActivity in the order a user would. The
 * preset and colour tests each open their screen from the selection screen and tap its third tile.
 */
package com.quanotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;

import com.quanotra.croping.CropBackgroundActivity;
import com.quanotra.croping.ResultActivity;

import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The three kinds of background: a gallery picture (edited), a preset, a plain colour. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private SharedPreferences pref;
    private final File bgFile = new File(AppConst.Files.APP_BG_FILE);

    @Before
    public void setUp() {
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit is synchronous, so the cleared preferences are in place before any screen reads
        // them.
        pref.edit().clear().commit();
        Utility.createApplicationFolder();
        // Deleted so that assertFalse(bgFile.exists()) in the gallery test and the decoding in
        // assertBackground only see a file written by the current test.
        bgFile.delete();
        // Utils.tempBitmap is static and outlives a test, so it is cleared here to keep one test's
        // picture out of the next.
        Utils.tempBitmap = null;
    }

    /** Opens a screen from BGselectionActivity's button, as the user does. */
    private static Intent fromSelection(int button) {
        BGselectionActivity selection = Robolectric.buildActivity(BGselectionActivity.class).setup().get();
        selection.findViewById(button).performClick();
        // The intent the click started is handed to buildActivity by the callers, so the opened
        // screen gets the same extras as on a device.
        return shadowOf(selection).getNextStartedActivity();
    }

    private static void assertColour(int colour, int pixel) {
        // Only red, green and blue are compared, each within 3, so a pixel nudged slightly by
        // saving or scaling still matches; alpha is ignored.
        assertEquals(Color.red(colour), Color.red(pixel), 3);
        assertEquals(Color.green(colour), Color.green(pixel), 3);
        assertEquals(Color.blue(colour), Color.blue(pixel), 3);
    }

    /** The background file's centre colour, the stored type and path, and the toast. */
    private void assertBackground(int colour, String type, String path) {
        Bitmap bg = BitmapFactory.decodeFile(bgFile.getPath());
        // The point checked is 50 px above the centre: on the 300x300 gallery result that is (150,
        // 100), inside the red top half, while a plain or preset background has its colour there
        // too.
        assertColour(colour, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2 - 50));
        assertEquals(type, pref.getString("type", null));
        assertEquals(path, pref.getString("path", null));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.background_set_successfully_),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * In NATIVE graphics mode Robolectric's MediaStore.Images.Media.getBitmap (BGselectionActivity's
     * readBitmap) gives a blank 100x100 bitmap; this shadow runs Android's own method instead.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The @Direct reflector call runs the framework's own method rather than this shadow,
            // so it does not call itself.
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
    }

    @Test
    @Config(shadows = RealGetBitmap.class)
    public void galleryPictureIsRotatedCroppedAndSaved() throws Exception {
        // 400x300, left half red and right half blue.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        // Clipping to x 200..400 limits drawColor to the right half, leaving x 0..199 red.
        canvas.clipRect(200, 0, 400, 300);
        canvas.drawColor(Color.BLUE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        // Saved as lossless PNG so the red and blue halves survive exactly.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        out = new FileOutputStream(broken);
        // Text bytes under a .jpg name make a file that cannot be decoded as a picture.
        out.write("not a picture".getBytes());
        out.close();

        BGselectionActivity selection = Robolectric.buildActivity(BGselectionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(selection);
        selection.findViewById(R.id.btngallery).performClick();
        // receiveResult answers with the request code the screen used (2004).
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancel with no data comes first; the checks below show that neither it nor the broken
        // file started the editor or wrote the background file.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        assertEquals("This image is currepted, Please select other.", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(bgFile.exists());

        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(BackGroundEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(AppConst.Files.APP_BG_FILE, edit.getStringExtra("imagePath"));

        ActivityController<BackGroundEditActivity> editor = Robolectric.buildActivity(BackGroundEditActivity.class, edit).setup();
        BackGroundEditActivity screen = editor.get();
        // Width 400 shows the editor holds the picture as picked, before any rotation.
        assertEquals(400, Utils.tempBitmap.getWidth());

        // Rotate right: 300x400, red on top.
        screen.findViewById(R.id.btnRotateBg).performClick();
        RotateImageActivity rotate = Robolectric.buildActivity(RotateImageActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        rotate.findViewById(R.id.ivRigth).performClick();
        rotate.findViewById(R.id.tvSave).performClick();
        // Pausing and resuming the editor lets it take up the picture the rotate screen saved, as
        // when a user returns to it.
        editor.pause().resume();

        // Crop a centred square: 300x300.
        screen.findViewById(R.id.btnCropBg).performClick();
        CropBackgroundActivity crop = Robolectric.buildActivity(CropBackgroundActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ((Spinner) crop.findViewById(R.id.spCropRatio)).setSelection(1);
        crop.findViewById(R.id.btnCrop).performClick();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                shadowOf(crop).getNextStartedActivity()).setup().get();
        // Done on the result screen hands the cropped picture back; the second pause and resume
        // lets the editor show it.
        result.findViewById(R.id.btnResultDone).performClick();
        editor.pause().resume();
        ImageView shown = screen.findViewById(R.id.ivBackground);
        // Bitmap does not override equals, so this checks the shown drawable holds the very
        // instance in Utils.tempBitmap.
        assertEquals(Utils.tempBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        // Done on the edit screen writes the background file, sets the preferences and shows the
        // toast checked below.
        screen.findViewById(R.id.tvdone_bg_edit).performClick();
        Bitmap bg = BitmapFactory.decodeFile(bgFile.getPath());
        // Rotated right the picture is 300x400 with red rows 0..199; a centred 300x300 square
        // takes rows 50..349, leaving red in rows 0..149 and blue in rows 150..299, so (100, 250)
        // is blue.
        assertEquals(300, bg.getWidth());
        assertEquals(300, bg.getHeight());
        assertColour(Color.BLUE, bg.getPixel(100, 250));
        assertBackground(Color.RED, "gallery", AppConst.Files.APP_BG_FILE);
        // Saving also finishes the edit screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void presetTapBecomesTheBackground() {
        Intent custom = fromSelection(R.id.btncustom);
        BGCustomActivity screen = Robolectric.buildActivity(BGCustomActivity.class, custom).setup().get();
        screen.findViewById(R.id.ivcustom3).performClick();
        // The third preset tile is stored with type "custom" and path "2", and its colour must
        // fill the checked point of the saved file.
        assertBackground(0xff43a047, "custom", "2");
    }

    @Test
    public void colourTapBecomesTheBackground() {
        Intent color = fromSelection(R.id.btncolor);
        BGColorActivity screen = Robolectric.buildActivity(BGColorActivity.class, color).setup().get();
        screen.findViewById(R.id.ivcolor3).performClick();
        // A colour tile stores its colour as a lowercase hex string, here "#ab47bc" for
        // 0xffab47bc, the same colour that fills the saved file.
        assertBackground(0xffab47bc, "color", "#ab47bc");
    }
}
