/*
 * Lets the user pick one of eight preset colors as the background. Each color is shown as a tinted
 * circle in a square cell. A tap stores type "color" plus the hex code in the default shared
 * preferences, then renders that color into a 400x600 bitmap and writes it as the shared
 * background JPEG. onCreate must run bindViews, then initialize, then setClickListeners, because
 * each step uses fields the step before it set. The static saveImage and getColorBitmap work
 * without an instance; saveImage takes the context as an argument.
 */
package com.quanotra.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanotra.utility.AppConst;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class BGColorActivity extends TopParentActivity implements View.OnClickListener {
    /**
     * Color cells in screen order; ivcolorN shows and applies colorBGList entry N-1.
     */
    ImageView ivcolor1, ivcolor2, ivcolor3, ivcolor4, ivcolor5, ivcolor6, ivcolor7, ivcolor8;
    Toolbar toolbar;
    /**
     * Eight hex codes filled in initialize; the position in this list is what ties a cell to its
     * color.
     */
    ArrayList<String> colorBGList;
    /**
     * Created once from pref in initialize and reused by every click; each click calls commit, so
     * the preference write finishes before the image is saved.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        bindViews();
        initialize();
        setClickListeners();
    }

    /**
     * The navigation arrow closes the screen, and all eight cells share this activity's onClick,
     * which tells them apart by view id.
     */
    private void setClickListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivcolor1.setOnClickListener(this);
        ivcolor2.setOnClickListener(this);
        ivcolor3.setOnClickListener(this);
        ivcolor4.setOnClickListener(this);
        ivcolor5.setOnClickListener(this);
        ivcolor6.setOnClickListener(this);
        ivcolor7.setOnClickListener(this);
        ivcolor8.setOnClickListener(this);
    }

    /**
     * Needs bindViews to have run first, since it sizes and fills the toolbar and image views.
     */
    private void initialize() {
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = pref.edit();
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Background Color");
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        colorBGList = new ArrayList<String>();
        colorBGList.add("#ef5350");
        colorBGList.add("#ec407a");
        colorBGList.add("#ab47bc");
        colorBGList.add("#673ab7");
        colorBGList.add("#29b6f6");
        colorBGList.add("#26a69a");
        colorBGList.add("#4caf50");
        colorBGList.add("#d4e157");
        // Every cell becomes a square one fifth of the screen width, so at most five fit across a
        // row; see getCellSize.
        int cellsize = getCellSize();
        ivcolor1.getLayoutParams().height = cellsize;
        ivcolor2.getLayoutParams().height = cellsize;
        ivcolor3.getLayoutParams().height = cellsize;
        ivcolor4.getLayoutParams().height = cellsize;
        ivcolor5.getLayoutParams().height = cellsize;
        ivcolor6.getLayoutParams().height = cellsize;
        ivcolor7.getLayoutParams().height = cellsize;
        ivcolor8.getLayoutParams().height = cellsize;
        ivcolor1.getLayoutParams().width = cellsize;
        ivcolor2.getLayoutParams().width = cellsize;
        ivcolor3.getLayoutParams().width = cellsize;
        ivcolor4.getLayoutParams().width = cellsize;
        ivcolor5.getLayoutParams().width = cellsize;
        ivcolor6.getLayoutParams().width = cellsize;
        ivcolor7.getLayoutParams().width = cellsize;
        ivcolor8.getLayoutParams().width = cellsize;
        // The first cell uses circle9 while cells two to eight use circle2 to circle8; each
        // drawable is tinted with the matching list entry, so ivcolor1 gets #ef5350.
        ivcolor1.setImageDrawable(colorUpdater(colorBGList.get(0), this.getResources().getDrawable(R.drawable.circle9)));
        ivcolor2.setImageDrawable(colorUpdater(colorBGList.get(1), this.getResources().getDrawable(R.drawable.circle2)));
        ivcolor3.setImageDrawable(colorUpdater(colorBGList.get(2), this.getResources().getDrawable(R.drawable.circle3)));
        ivcolor4.setImageDrawable(colorUpdater(colorBGList.get(3), this.getResources().getDrawable(R.drawable.circle4)));
        ivcolor5.setImageDrawable(colorUpdater(colorBGList.get(4), this.getResources().getDrawable(R.drawable.circle5)));
        ivcolor6.setImageDrawable(colorUpdater(colorBGList.get(5), this.getResources().getDrawable(R.drawable.circle6)));
        ivcolor7.setImageDrawable(colorUpdater(colorBGList.get(6), this.getResources().getDrawable(R.drawable.circle7)));
        ivcolor8.setImageDrawable(colorUpdater(colorBGList.get(7), this.getResources().getDrawable(R.drawable.circle8)));

    }

    /**
     * Each case follows the same steps for its index: render the color bitmap, store type "color"
     * and the hex code as "path", commit, then overwrite the background file. For example, a tap
     * on ivcolor3 stores path "#ab47bc". Preferences are committed before the file is written, so
     * they change even if the write later fails. Views with other ids match no case and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Bitmap bm;
        switch (v.getId()) {
            case R.id.ivcolor1:
                bm = getColorBitmap(colorBGList.get(0));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(0));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor2:
                bm = getColorBitmap(colorBGList.get(1));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(1));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor3:
                bm = getColorBitmap(colorBGList.get(2));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(2));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor4:
                bm = getColorBitmap(colorBGList.get(3));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(3));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor5:
                bm = getColorBitmap(colorBGList.get(4));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(4));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor6:
                bm = getColorBitmap(colorBGList.get(5));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(5));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor7:
                bm = getColorBitmap(colorBGList.get(6));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(6));
                editor.commit();
                saveImage(this, bm);
                break;
            case R.id.ivcolor8:
                bm = getColorBitmap(colorBGList.get(7));
                editor.putString("type", "color");
                editor.putString("path", colorBGList.get(7));
                editor.commit();
                saveImage(this, bm);
                break;
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_bgcolor_activity);
        ivcolor1 = findViewById(R.id.ivcolor1);
        ivcolor2 = findViewById(R.id.ivcolor2);
        ivcolor3 = findViewById(R.id.ivcolor3);
        ivcolor4 = findViewById(R.id.ivcolor4);
        ivcolor5 = findViewById(R.id.ivcolor5);
        ivcolor6 = findViewById(R.id.ivcolor6);
        ivcolor7 = findViewById(R.id.ivcolor7);
        ivcolor8 = findViewById(R.id.ivcolor8);
    }

    /**
     * Divides the display width by five with integer division, so a width of 1080 px gives 216 px
     * cells, and 1082 px also gives 216.
     */
    public int getCellSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels / 5;
    }

    /**
     * Writes the shared background file and tells the user; the preset and gallery background
     * screens save through it too.
     */
    static void saveImage(Context context, Bitmap bmap) {
        // Runs before the file is opened so that its folder exists when FileOutputStream creates
        // the file.
        Utility.createApplicationFolder();
        File file = new File(AppConst.Files.APP_BG_FILE);
        // Any existing file is deleted first, then written in full as a quality-100 JPEG.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The media scan makes the new file visible to other apps; the completion callback does
        // nothing.
        String[] paths = new String[]{file.toString()};
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        Toast.makeText(context.getApplicationContext(), R.string.background_set_successfully_, Toast.LENGTH_SHORT).show();
    }


    /**
     * Returning true lets the inflated main menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    /**
     * Tints the drawable in place with SRC_ATOP, which paints the color only over the drawable's
     * existing pixels, so the circle keeps its shape and transparency; Color.parseColor throws on
     * a malformed code.
     */
    private Drawable colorUpdater(String colorHexaCode, Drawable icon) {
        int tint = Color.parseColor(colorHexaCode); //colorCode in hexa decimal format.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;// Porter mode for tinting.
        icon.setColorFilter(tint, mode); //apply tint
        return icon;
    }

    /**
     * Builds a new 400x600 ARGB_8888 bitmap filled with one solid color; the size is fixed and
     * does not follow the screen.
     */
    public static Bitmap getColorBitmap(String color) {
        int width = 400;
        int height = 600;

        Bitmap colorBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        // create a surface to apply a color
        Canvas canvas = new Canvas(colorBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // With anti-aliasing off and the rectangle spanning the whole bitmap, every pixel gets
        // exactly the chosen color.
        paint.setAntiAlias(false);

        paint.setColor(Color.parseColor(color));

        // apply a color to the bitmap
        canvas.drawRect(0, 0, width, height, paint);
        return colorBitmap;
    }

    /**
     * Returns true only when the stored "type" is "color" and the stored "path", read with
     * Integer.parseInt, equals index. With any other type it returns false without reading "path".
     * If "path" is absent, the default "100" is parsed.
     */
    public boolean checkCustomBackgroundImg(int index) {
        boolean result = false;
        if (pref.getString("type", "none").equals("color")) {
            String path = pref.getString("path", "100");
            int colorIndex = Integer.parseInt(path);
            if (colorIndex == index)
                result = true;
        }
        return result;
    }
}
