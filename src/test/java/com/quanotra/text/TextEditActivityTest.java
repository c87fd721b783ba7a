/*
 * Tests the text editor against a 150x200 picture with four coloured quarters, held in the static
 * Utils.tempBitmap. A text sticker is added, then given a new font, colour and text; the test
 * checks it by drawing views into bitmaps and counting pixels near a colour. Saving must burn the
 * text into the picture at the sticker's position scaled to picture size, leaving the corners
 * unchanged. The other tests cover a save that cannot write, style buttons pressed before any text
 * exists, and delete relaunching the screen. Helpers idle the main looper after each click.
 */
package com.quanotra.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quanotra.activity.Utility;
import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TextEditActivityTest {
    private static final int GREEN_CYAN = 0xff00ff80; // the bar's colour at its middle
    /**
     * Quarters run top-left, top-right, bottom-left, bottom-right; the index is (x ≥ 75 ? 1 : 0) +
     * (y ≥ 100 ? 2 : 0).
     */
    private static final int[] QUARTERS = {Color.RED, Color.YELLOW, Color.BLUE, Color.WHITE};
    private TextEditActivity activity;

    @Before
    public void setUp() {
        // The current sticker is static, so it is cleared before each test.
        StickerView.handlingSticker = null;
        // For example, pixel (100, 150) gets index 1 + 2 = 3, which is white.
        Utils.tempBitmap = Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 200; y++) {
                Utils.tempBitmap.setPixel(x, y, QUARTERS[(x < 75 ? 0 : 1) + (y < 100 ? 0 : 2)]);
            }
        }
        // Creates the app folders that the save step writes into.
        Utility.createApplicationFolder();
        // visible() lays out the views, giving them the sizes that snap() and the scaling step
        // need.
        activity = Robolectric.buildActivity(TextEditActivity.class).setup().visible().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by running queued main-looper tasks, so its effects show before
        // the next assertion.
        idle();
    }

    private void addText(String text) {
        ((EditText) activity.findViewById(R.id.edtText)).setText(text);
        click(R.id.ivTextDone);
    }

    private Bitmap snap(View view) {
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A pixel counts when each of its red, green and blue channels is within 15 of the target;
     * alpha is ignored. The loops start at the truncated left and top and stop before right and
     * bottom. So RectF(1, 1, 5, 5) covers x and y 1..4, which is 16 pixels.
     */
    private static int count(Bitmap bitmap, RectF area, int color) {
        int n = 0;
        for (int x = (int) area.left; x < area.right; x++) {
            for (int y = (int) area.top; y < area.bottom; y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 16 && Math.abs(Color.green(p) - Color.green(color)) < 16
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 16) n++;
            }
        }
        return n;
    }

    @Test
    public void textIsAddedStyledEditedAndSavedOntoThePicture() {
        addText("Hello");
        // A new sticker becomes the current one and keeps the typed text.
        TextSticker sticker = (TextSticker) StickerView.handlingSticker;
        assertEquals("Hello", sticker.getText());
        View stickerView = activity.findViewById(R.id.svSticker);

        click(R.id.btnFontText);
        ListView fonts = activity.findViewById(R.id.lvTextFont);
        // The font list is expected to hold 12 entries.
        assertEquals(12, fonts.getAdapter().getCount());
        Bitmap before = snap(stickerView);
        shadowOf(fonts).performItemClick(3);
        // Picking font 3 must change what the sticker view draws.
        assertFalse(before.sameAs(snap(stickerView)));

        click(R.id.btnColoText);
        View bar = activity.findViewById(R.id.csbColorSlider);
        long now = SystemClock.uptimeMillis();
        // A touch at the middle of the colour bar picks the colour there, which should show up in
        // the sticker text.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        RectF whole = new RectF(0, 0, stickerView.getWidth(), stickerView.getHeight());
        // More than 20 matching pixels means the text is drawn in the picked colour.
        assertTrue(count(snap(stickerView), whole, GREEN_CYAN) > 20);

        click(R.id.btnEditText);
        EditText edit = activity.findViewById(R.id.edtText);
        // Edit puts the sticker's current text back into the field.
        assertEquals("Hello", edit.getText().toString());
        addText("Hi there");
        // Done changes the same sticker object instead of adding a new one.
        assertEquals("Hi there", sticker.getText());

        View frame = activity.findViewById(R.id.flSubMain);
        // The sticker's bound is in frame coordinates; scaling by 150 / frame width and 200 /
        // frame height gives picture pixels. A frame 300 wide with a left edge at 60 gives 60 ×
        // 150 / 300 = 30.
        RectF area = sticker.getMappedBound();
        area.set(area.left * 150 / frame.getWidth(), area.top * 200 / frame.getHeight(),
                area.right * 150 / frame.getWidth(), area.bottom * 200 / frame.getHeight());
        click(R.id.tvsave_toolbar_image_edit);
        // A successful save is expected to set result code 113 and finish the activity.
        assertEquals(113, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(150, Utils.tempBitmap.getWidth());
        assertEquals(200, Utils.tempBitmap.getHeight());
        // The coloured text must appear inside the scaled area of the saved picture.
        assertTrue(count(Utils.tempBitmap, area, GREEN_CYAN) > 20);
        // Away from the text, each quarter of the picture keeps its colour up to the edges.
        assertEquals(16, count(Utils.tempBitmap, new RectF(1, 1, 5, 5), QUARTERS[0]));
        // Each 4x4 corner patch must hold all 16 pixels in its own quarter colour.
        assertEquals(16, count(Utils.tempBitmap, new RectF(145, 1, 149, 5), QUARTERS[1]));
        assertEquals(16, count(Utils.tempBitmap, new RectF(1, 195, 5, 199), QUARTERS[2]));
        assertEquals(16, count(Utils.tempBitmap, new RectF(145, 195, 149, 199), QUARTERS[3]));
    }

    @Test
    public void saveThatCannotWriteThePictureSaysSoAndReportsNoPicture() {
        // The file is deleted before its folder, since a folder is only removed once empty;
        // without it the save cannot write.
        new File(AppConst.Files.APP_CUBE_FILE).delete();
        new File(AppConst.Files.APP_CUBE_FOLDER).delete();
        addText("Hello");
        click(R.id.tvsave_toolbar_image_edit);
        // A failed save must not report 113, and must show the not-saved toast.
        assertNotEquals(113, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.text_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void styleButtonsNeedTextFirstAndDeleteRelaunchesTheScreen() {
        String toast = activity.getString(R.string.please_first_add_text_on_image);
        for (int id : new int[]{R.id.btnFontText, R.id.btnColoText, R.id.btnEditText}) {
            // The toast is reset for each button, so each one must show the message itself.
            ShadowToast.reset();
            click(id);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }

        addText("Hello");
        // Delete is expected to clear the current sticker, finish the activity and start
        // TextEditActivity again.
        click(R.id.btnDeleteText);
        assertNull(StickerView.handlingSticker);
        assertTrue(activity.isFinishing());
        assertEquals(TextEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
