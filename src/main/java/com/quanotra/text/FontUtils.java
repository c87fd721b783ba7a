/*
 * Static, process-wide settings shared by the text editor and drawing tools: screen size, a
 * working bitmap, stroke widths and colors, button resources, font names and asset paths, and
 * crop-ratio labels. A static initializer fills fontPaths on first class use. getRealPathFromURI
 * resolves a content Uri to a file path through the MediaStore DATA column. TextEditActivity
 * writes width, height and tempbitmap in onCreate and init, and fontlistAdapter reads arrayString
 * for its row labels.
 */
package com.quanotra.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;

import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.util.ArrayList;

public class FontUtils {
    /**
     * Screen size in pixels, written by TextEditActivity.onCreate from the display metrics.
     */
    public static int width, height;
    /**
     * Working image shared with TextEditActivity, which sets it in init and reads it back in
     * onActivityResult.
     */
    public static Bitmap tempbitmap;
    public static int BLUR_STORKE_SIZE = 20;
    /**
     * Asset-relative font file paths, kept in the same order as arrayString.
     */
    public static ArrayList<String> fontPaths;
    /* mThumbResId holds the drawable resources for the buttons. */
    public static Integer[] mThumbResId = {
            R.drawable.textfont_btn_selector, R.drawable.textcolor_btn_selector,
            R.drawable.textadd_btn_selector, R.drawable.textedit_btn_selector, R.drawable.textdelete_btn_selector,
    };
    /*....................................For colors.........................................*/
    public static Integer[] mColors = {
            0x00000000,
            0x55009933,
            0x55CCCC00,
            0x55CC3300,
            0x55FF0066,
            0x559966FF,
            0x5566FFFF,
            0x55003366,
            0x55999966,
            0x55339966,
            0x55990000,
            0x55996633,
            0x559900CC,
            0x55FF9900,
            0x55191919,
    };
    public static int[] mpaintColor = {0xffc72525, 0xff2bc3df, 0xff2cae50, 0xff3b37f9, 0xffd324b4, 0xffffffff};
    public static int color = Color.GREEN;
    public static float STROKE_WIDTH = 5f;
    public static float ERASER_WIDTH = 5.0f;
    @SuppressLint("NewApi")
    public static PorterDuff.Mode mode = PorterDuff.Mode.ADD;

    public static int DEFAULT_GESTURE_STROKE_WIDTH = 15;
    public static int DEFAULT_GESTURE_COLOR = 0xffffffff;
    /**
     * Display names for the font list; order must stay aligned with fontPaths and with
     * TextEditActivity.prepareStyle.
     */
    public static String[] arrayString = {"MyRaid Pro", "Curlz MT", "Chiller", "Forte", "Gigi Regular",
            "Harrington", "Uncial Normal", "Dreams Condensed", "Amphion Outline", "FFF Tusj", "Windsong",
            "Pacifico"};

    /**
     * Labels for crop choices; the ratio entries have a space on each side, which matters to any
     * code that compares or parses them.
     */
    public static String[] cropArr = {"Custom", "Square", " 2:3 ", " 3:2 ", " 3:4 ",
            " 3:5 ", " 4:5 "};

    /**
     * Rebuilds fontPaths from scratch, so calling it twice never duplicates entries.
     */
    public static void prepareStyle() {
        fontPaths = new ArrayList<String>();

        fontPaths.add("fonts/myriad_pro.ttf");
        fontPaths.add("fonts/curlz.ttf");
        fontPaths.add("fonts/chiller.ttf");
        fontPaths.add("fonts/forte.ttf");
        fontPaths.add("fonts/gigi.ttf");
        fontPaths.add("fonts/harington.ttf");
        fontPaths.add("fonts/american_uncial_normal.ttf");
        fontPaths.add("fonts/americana_dreams_condensed.ttf");
        fontPaths.add("fonts/amphion_outline.ttf");
        fontPaths.add("fonts/fff_tusj.ttf");
        fontPaths.add("fonts/windsong.ttf");
        fontPaths.add("fonts/pacifico.ttf");

    }

    static {
        // Runs on first class use, so fontPaths is filled before any caller reads it.
        prepareStyle();
    }

    /**
     * Stroke width choices rising in steps of 10, from 5 to 65.
     */
    public static int[] mstrokeWidthRedEye = {5, 15, 25, 35, 45, 55, 65};
    public static int redeyecolor = Color.WHITE;
    public static int blemishcolor = Color.WHITE;
    public static int splashcolor = Color.BLUE;
    public static int splashstrokeWidth = 35;

    /**
     * Returns null when the query gives no cursor or no rows; the cursor is closed even when the
     * column lookup throws.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        // Only the DATA column is requested, since it is the one read below.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor == null) {
            return null;
        }
        try {
            // moveToFirst is false for an empty result, which leaves path null; only the first row
            // is read.
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return path;
    }
}
