/*
 * Screen where the user types text, places it as a sticker over an image, restyles it and saves
 * the flattened result. onCreate reads the screen size and binds views, then init takes the bitmap
 * from Utils.tempBitmap and opens the text panel. ivTextDone turns the typed text into a
 * TextSticker, and the font list and color slider restyle whichever TextSticker the StickerView is
 * handling. The "videoname" preference marks that text exists: it is cleared on create and on
 * delete, set on the first Done, and checked before font, color and edit. Save captures flSubMain,
 * scales it to the source image size and writes it to APP_CUBE_FILE.
 */
package com.quanotra.text;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotra.activity.TopParentActivity;
import com.quanotra.utility.AppConst;
import com.quanotra.utility.EPreferences;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TextEditActivity extends TopParentActivity implements OnClickListener {
    /**
     * Screen size in pixels from onCreate, also copied into FontUtils.
     */
    int width, height;
    Bitmap bitmap;
    FrameLayout flMain;
    ImageView ivImgPhoto;
    ArrayList<Typeface> typefaces;
    /**
     * True while the panel adds new text, false while it edits the selected sticker.
     */
    Boolean isAddText;
    LinearLayout llForText, llForFont, llRotate;
    TextView tvSave;
    Button btnAddText, btnEditText, btnDeleteText, btnFontText, btnColorText;
    StickerView stickerView;
    ColorSeekBar seekbarColor;
    /**
     * Selects what ivTextDone does: 0 adds a new sticker, 1 rewrites the handled sticker's text.
     * btnAddText and checkStickerStatus set it to 0, btnEditText sets it to 1, and each Done flips
     * it.
     */
    int flag = 0;
    FrameLayout flSubMain;
    Toolbar toolbar;
    /**
     * Request codes for which onActivityResult reloads the bitmap from FontUtils.tempbitmap.
     */
    private static int REQ_CALLOUT = 147;
    private static int REQ_MASK = 143;
    private static int REQ_STICKERS = 2015;
    /**
     * Size of the source bitmap, kept so saveImage can scale the captured view back to it.
     */
    int imageWidth, imageHeight;
    String pathAfterEdit = "";
    EditText edText;
    ImageView ivDoneText;
    LinearLayout llText;
    /**
     * Last text taken from edText or from the handled sticker.
     */
    String textsring;
    ListView lvFont;
    FrameLayout flTextWork;
    LinearLayout llForColor;
    TextSticker textSticker;
    EPreferences pref;
    Uri mImageUri;
    /**
     * Background of flSubMain, taken from the "backcolor" extra and black when absent; it is part
     * of the saved capture.
     */
    int backcolor;
    boolean isapply = false;
    String defaultText;
    Matrix matrix = new Matrix();
    boolean isFlip = false;
    String _imgUri = "";
    String _outputpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        FontUtils.width = width;
        height = displaymetrics.heightPixels;
        FontUtils.height = height;
        bindView();
        pref = EPreferences.getInstance(TextEditActivity.this);
        // Clears the text-exists marker so font, color and edit stay blocked until the first Done.
        pref.remove("videoname");
        defaultText = "Your Text";
        // init uses the views from bindView and the width read above, so both must come first.
        init();
        addLitioner();
        llText.setVisibility(View.VISIBLE);
        llText.setVisibility(View.VISIBLE);
        FontUtils.tempbitmap = bitmap;
        stickerView = findViewById(R.id.svSticker);
        // Placeholder; loadSticker replaces it with a new sticker on each add.
        textSticker = new TextSticker(getApplicationContext());
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // When either storage permission is missing, the request asks only for write access, with
        // request code 110.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    110
            );

        }
    }

    /**
     * Builds a new TextSticker with the text, a size cap of 7 and the given color, and adds it to
     * stickerView; earlier stickers stay on the view.
     */
    private void loadSticker(String text, int color) {
        textSticker = new TextSticker(getApplicationContext());
        textSticker.setText(text);
        textSticker.setMaxTextSize(7f);
        textSticker.resizeText();
        textSticker.setTextColor(color);
        stickerView.addSticker(textSticker);
    }

    /**
     * Looks up every view and registers this activity as click handler for the buttons, done icon,
     * image and save label; it must run before init and addLitioner, which use the toolbar and
     * panels.
     */
    private void bindView() {
        tvSave = findViewById(R.id.tvsave_toolbar_image_edit);
        ivImgPhoto = findViewById(R.id.ivImgPhoto);
        stickerView = findViewById(R.id.svSticker);
        flMain = findViewById(R.id.flMain);
        flSubMain = findViewById(R.id.flSubMain);

        // Reapplies flSubMain's own layout params unchanged.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) flSubMain.getLayoutParams();
        flSubMain.setLayoutParams(param);
        llText = findViewById(R.id.llText);
        edText = findViewById(R.id.edtText);
        btnAddText = findViewById(R.id.btnAddText);
        btnAddText.setOnClickListener(this);
        btnEditText = findViewById(R.id.btnEditText);
        btnEditText.setOnClickListener(this);
        btnDeleteText = findViewById(R.id.btnDeleteText);
        btnDeleteText.setOnClickListener(this);

        ivDoneText = findViewById(R.id.ivTextDone);
        ivDoneText.setOnClickListener(this);
        btnFontText = findViewById(R.id.btnFontText);
        btnFontText.setOnClickListener(this);
        btnColorText = findViewById(R.id.btnColoText);
        btnColorText.setOnClickListener(this);

        ivImgPhoto.setOnClickListener(this);

        tvSave.setOnClickListener(this);

        llForText = findViewById(R.id.llForText);
        llForFont = findViewById(R.id.llForFont);
        flTextWork = findViewById(R.id.flTextWork);
        lvFont = findViewById(R.id.lvTextFont);
        llForColor = findViewById(R.id.llForColor);

        // Position i indexes typefaces, so the list order must match the Typeface list built in
        // prepareStyle.
        lvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Sticker handlingSticker = stickerView.getHandlingSticker();
                // A font choice applies only to a TextSticker the view is handling; with none
                // selected the tap does nothing.
                if (handlingSticker != null && handlingSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) handlingSticker;
                    textSticker.setTypeface(typefaces.get(i));
                    stickerView.invalidate();
                }
            }
        });
        toolbar = findViewById(R.id.toolbar_text_edit);
    }

    /**
     * Any click on the toolbar closes the screen without saving.
     */
    public void addLitioner() {
        toolbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Utils.tempBitmap must be non-null before this screen starts, or the getWidth call throws.
     */
    private void init() {

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Text Edit");
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

        backcolor = getIntent().getIntExtra("backcolor", Color.BLACK);

        flSubMain.setBackgroundColor(backcolor);

        // Original size, so the saved image keeps the source dimensions whatever size the captured
        // view has.
        imageWidth = Utils.tempBitmap.getWidth();
        imageHeight = Utils.tempBitmap.getHeight();


        bitmap = Utils.tempBitmap;
        FontUtils.tempbitmap = bitmap;

        ivImgPhoto.setImageBitmap(null);
        ivImgPhoto.setImageBitmap(bitmap);

        // Offsets are measured against the screen width: a 1080-wide screen with a 720x600 bitmap
        // gives centerX 180 and centerY 240.
        int centerX = (width - bitmap.getWidth()) / 2;
        int centerY = (width - bitmap.getHeight()) / 2;


        Matrix matrix = new Matrix();
        matrix.postTranslate(centerX, centerY);

        ivImgPhoto.setImageMatrix(matrix);

        // Opens the text panel with the default text selected, so the first Done adds a sticker.
        checkStickerStatus();
    }

    /**
     * Shows the entry panel with "Your Text" fully selected so typing replaces it, hides the font
     * and color panels, and hides the style buttons until a sticker exists.
     */
    public void checkStickerStatus() {
        flag = 0;

        flTextWork.setVisibility(View.VISIBLE);
        flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                (int) getResources().getDimension(R.dimen.middle_fortext_height), 80));
        llForText.setVisibility(View.VISIBLE);
        llForFont.setVisibility(View.GONE);
        llForColor.setVisibility(View.GONE);

        isAddText = true;
        edText.setText(defaultText);
        edText.setSelection(0, edText.getText().toString().length());

        btnFontText.setVisibility(View.INVISIBLE);
        btnColorText.setVisibility(View.INVISIBLE);
        btnEditText.setVisibility(View.INVISIBLE);
        btnDeleteText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvsave_toolbar_image_edit:
                // With no selected sticker in the static handlingSticker, save just closes without
                // a result.
                if (StickerView.handlingSticker == null) {

                    finish();

                } else {
                    // Clears the selection before saveImage captures the view.
                    if (stickerView.getHandlingSticker() != null) {
                        StickerView.handlingSticker = null;
                    }

                    if (saveImage()) {
                        Intent returnIntent = new Intent();
                        // Result code 113 with an empty Intent reports success; the new image is
                        // in Utils.tempBitmap and APP_CUBE_FILE.
                        setResult(113, returnIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.text_not_saved, Toast.LENGTH_LONG).show();
                    }

                    // Closes whether or not the save worked; on failure no result is set.
                    finish();
                    isapply = true;
                }
                break;

            // Tapping the image hides every editing panel.
            case R.id.ivImgPhoto:
                Log.d("ivImgPhoto", "ivImgPhoto");
                flTextWork.setVisibility(View.GONE);
                llForFont.setVisibility(View.GONE);
                llForText.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);
                break;

            case R.id.ivTextDone:
                btnFontText.setVisibility(View.VISIBLE);
                btnColorText.setVisibility(View.VISIBLE);
                btnEditText.setVisibility(View.VISIBLE);
                btnDeleteText.setVisibility(View.VISIBLE);
                flTextWork.setVisibility(View.GONE);
                llForFont.setVisibility(View.GONE);
                llForText.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);
                textsring = edText.getText().toString();
                // flag 0 adds a new sticker in the default sticker color and stores the text under
                // "videoname", which unlocks font, color and edit; flag then becomes 1.
                if (flag == 0) {
                    loadSticker(textsring, getResources().getColor(R.color.text_color_sticker));
                    pref.setPreferencesStr("videoname", edText.getText().toString());
                    flag = 1;
                } else {
                    flag = 0;
                    Sticker handlingSticker = stickerView.getHandlingSticker();

                    if (handlingSticker != null && handlingSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) handlingSticker;
                        textSticker.setText(textsring);
                        stickerView.invalidate();
                    }
                }
                // Empties the field so the hint shows on next open.
                edText.setText("");

                // Hides the keyboard that edText opened.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);

                break;

            // Needs stored "videoname" text; otherwise a toast asks the user to add text first.
            case R.id.btnFontText:
                if (pref.getPreferencesStr("videoname", null) != null) {
                    flTextWork.setVisibility(View.VISIBLE);
                    flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            (int) getResources().getDimension(R.dimen.middle_fortextfont_height), 80));
                    llForFont.setVisibility(View.VISIBLE);
                    llForText.setVisibility(View.GONE);
                    llForColor.setVisibility(View.GONE);

                    // Must run before the adapter is built, because the adapter and the item
                    // listener both index typefaces by list position.
                    prepareStyle();
                    lvFont.setAdapter(new fontlistAdapter(this, typefaces));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnColoText:
                if (pref.getPreferencesStr("videoname", null) != null) {
                    flTextWork.setVisibility(View.GONE);
                    // The slider's third callback value, color2, is the one applied as text color
                    // to the handled TextSticker.
                    seekbarColor = findViewById(R.id.csbColorSlider);
                    seekbarColor.setBarHeight(10);

                    seekbarColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                        @Override
                        public void onColorChangeListener(int progress, int color, int color2) {
                            Sticker handlingSticker = stickerView.getHandlingSticker();

                            if (handlingSticker != null && handlingSticker instanceof TextSticker) {
                                TextSticker textSticker = (TextSticker) handlingSticker;
                                textSticker.setTextColor(color2);
                                stickerView.invalidate();
                            }
                        }
                    });
                    llForColor.setVisibility(View.VISIBLE);
                    llForText.setVisibility(View.GONE);
                    flTextWork.setVisibility(View.VISIBLE);
                    llForFont.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;

            // flag 0 makes the next Done add a new sticker even when one is selected.
            case R.id.btnAddText:
                flag = 0;
                edText.setHint(R.string.add_text);
                flTextWork.setVisibility(View.VISIBLE);
                flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        (int) getResources().getDimension(R.dimen.middle_fortext_height), 80));
                llForText.setVisibility(View.VISIBLE);
                llForFont.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);

                isAddText = true;
                edText.setText(defaultText);
                edText.setSelection(0, edText.getText().toString().length());

                break;

            // flag 1 makes Done rewrite the selected sticker; the field is prefilled with its text
            // and the cursor moves to the end.
            case R.id.btnEditText:
                if (pref.getPreferencesStr("videoname", null) != null) {
                    flag = 1;
                    edText.setHint("Edit Text");
                    isAddText = false;
                    flTextWork.setVisibility(View.VISIBLE);
                    flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            (int) getResources().getDimension(R.dimen.middle_fortext_height), 80));
                    llForFont.setVisibility(View.GONE);
                    llForText.setVisibility(View.VISIBLE);
                    llForColor.setVisibility(View.GONE);

                    Sticker handlingSticker = stickerView.getHandlingSticker();

                    if (handlingSticker != null && handlingSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) handlingSticker;
                        textsring = textSticker.getText();
                        edText.setText(textsring);
                    }

                    edText.setSelection(edText.getText().length());
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;

            // Clears the selection and the stored text, then restarts this activity with its own
            // Intent, so the screen reopens with no stickers.
            case R.id.btnDeleteText:
                if (stickerView.getHandlingSticker() != null) {
                    StickerView.handlingSticker = null;
                }
                pref.remove("videoname");

                final Intent intet = getIntent();
                // overridePendingTransition around finish and startActivity, plus NO_ANIMATION on
                // the Intent, suppress the transition on restart.
                overridePendingTransition(0, 0);
                intet.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intet);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Captures flSubMain's drawing cache, scales it to the source image size, and overwrites
     * APP_CUBE_FILE as JPEG at quality 100; returns false when that fails.
     */
    private boolean saveImage() {
        flSubMain.setDrawingCacheEnabled(true);
        flSubMain.buildDrawingCache();
        // try-with-resources closes the stream on every path; any exception, such as an unwritable
        // path, returns false.
        try (FileOutputStream fos = new FileOutputStream(new File(AppConst.Files.APP_CUBE_FILE))) {

            flSubMain.setDrawingCacheEnabled(true);

            Bitmap savedBitmap = flSubMain.getDrawingCache();
            // Stretches the capture to the source size without filtering: a 1080x1080 view over a
            // 2000x1500 image becomes 2000x1500, not cropped.
            savedBitmap = Bitmap.createScaledBitmap(savedBitmap, imageWidth, imageHeight, false);
            // Shared through Utils.tempBitmap before writing, so it is set even when compression
            // then fails.
            Utils.tempBitmap = savedBitmap;

            boolean saved = savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return saved;

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * For RESULT_OK with one of the three request codes, reloads the image from
     * FontUtils.tempbitmap; other results leave the view unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CALLOUT || requestCode == REQ_STICKERS
                    || requestCode == REQ_MASK) {
                bitmap = FontUtils.tempbitmap;
                ivImgPhoto.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Builds a new list of 12 Typefaces from assets on each call; the order must match
     * FontUtils.arrayString, since list position selects both label and font.
     */
    public void prepareStyle() {
        typefaces = new ArrayList<Typeface>();

        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/myriad_pro.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/curlz.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/chiller.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/forte.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/gigi.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/harington.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/american_uncial_normal.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/americana_dreams_condensed.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/amphion_outline.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/fff_tusj.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/windsong.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(),"fonts/pacifico.ttf"));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
