/*
 * Main menu screen of the live wallpaper app. Every tile on the layout goes through one click
 * handler, which opens an editor screen, a store or share intent, or the wallpaper preview.
 * onCreate runs in a fixed order: permission check, animation load, saving the screen size into
 * default shared preferences, wiring listeners, then folder creation through Utility. Later
 * screens can therefore read the stored dimensions. Both the preview tile and back finish this
 * activity before the next screen is shown.
 */
package com.quanotra.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.quanotra.utility.PermissionModelUtil;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class MainManuActivity extends Activity implements View.OnClickListener {

    Animation am1;
    Activity activity;
    Bitmap bitSel;
    Context context;
    /**
     * Default preferences, plus one editor made from them in initialize and reused for the
     * screen-size writes.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        PermissionModelUtil.checkPermission(this);
        bindViews();
        initialize();
        setClickListeners();
        Utility.createApplicationFolder();
    }

    @SuppressLint("CutPasteId")
    private void bindViews() {
        am1 = AnimationUtils.loadAnimation(this, R.anim.rotate_my);
    }

    private void initialize() {
        activity = this;
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        // The screen size in pixels goes under two fixed keys. commit() writes synchronously, so
        // any screen started after onCreate reads the new values.
        Display display = getWindowManager().getDefaultDisplay();
        editor.putInt("screen_height", display.getHeight());
        editor.putInt("screen_width", display.getWidth());
        editor.commit();
    }

    private void setClickListeners() {
        findViewById(R.id.ivBackgroundSelector).setOnClickListener(this);
        findViewById(R.id.ivCubeImg).setOnClickListener(this);
        findViewById(R.id.ivThemeSelec).setOnClickListener(this);
        findViewById(R.id.ivPreview).setOnClickListener(this);
        findViewById(R.id.ivSetting).setOnClickListener(this);
        findViewById(R.id.ivShareApp).setOnClickListener(this);
        findViewById(R.id.ivRateApp).setOnClickListener(this);
        findViewById(R.id.ivPrivacy).setOnClickListener(this);
        findViewById(R.id.ivMoreApp).setOnClickListener(this);
    }


    /**
     * Each of the nine ids registered in setClickListeners maps to exactly one case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCubeImg:
                cubeImageLoading();
                break;
            case R.id.ivBackgroundSelector:
                bgSelectionLoading();
                break;
            case R.id.ivSetting:
                cubeControlLoading();
                break;
            case R.id.ivThemeSelec:
                themeLoading();
                break;
            // The preview replaces this screen because finish() removes the menu. On API 16 and
            // later, SetWallpaperActivity then starts a MainManuActivity with CLEAR_TOP before
            // opening the system live wallpaper preview.
            case R.id.ivPreview:
                Intent intentPreview = new Intent(this, SetWallpaperActivity.class);
                startActivity(intentPreview);
                finish();
                break;
            case R.id.ivPrivacy:
                privacyLoading();
                break;
            case R.id.ivShareApp:
                shareappLoding();
                break;
            case R.id.ivRateApp:
                rateUsLoding();
                break;
            case R.id.ivMoreApp:
                getMoreLoading();
                break;
        }
    }

    private void getMoreLoading() {
        Intent intentG = new Intent(Intent.ACTION_VIEW);
        intentG.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME));
        try {
            startActivity(intentG);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void rateUsLoding() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the same store-page intent and uses the same fallback toast as rateUsLoding.
     */
    private void likeLoading() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends plain text made of the app name, a fixed phrase and the Play Store web link for this
     * package. The system lets the user pick the receiving app.
     */
    private void shareappLoding() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.app_name) + " Try it Now : Free App " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);

    }

    /**
     * Opens the privacy policy page with a generic VIEW intent, so any app that handles web links
     * can show it.
     */
    private void privacyLoading() {
        Intent intentR = new Intent(Intent.ACTION_VIEW);
        intentR.setData(Uri.parse("https://docs.example/privacy-policy"));
        startActivity(intentR);
    }

    /**
     * This launcher and the three below start their screens on top of the menu without finishing
     * it.
     */
    private void bgSelectionLoading() {
        Intent intentbgselection = new Intent(this, BGselectionActivity.class);
        startActivity(intentbgselection);
    }

    private void themeLoading() {
        Intent intentSettings = new Intent(this, ThemeActivity.class);
        startActivity(intentSettings);
    }

    private void cubeControlLoading() {
        Intent intentCubeControl = new Intent(this, CubeControlActivity.class);
        startActivity(intentCubeControl);
    }

    private void cubeImageLoading() {
        Intent intentCubeImage = new Intent(this, CubeImageActivity.class);
        startActivity(intentCubeImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2000:
                try {
                    int bgvalue = data.getIntExtra("bgvalue", 0);


                } catch (Exception e) {

                }

                break;
        }
    }

    /**
     * Loads the full image at the content URI through the media store. Returns null when the
     * lookup or decoding throws, so callers must check the result before use.
     */
    public Bitmap readBitmap(Uri selectedImage) {
        Bitmap bm = null;

        try {
            bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

        } catch (Exception e) {

        }
        return bm;
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the splash at most once per process. Utils.SplashScreen is a static flag that both
     * this method and SplashScreenActivity set, and request code 1000 identifies the splash
     * result.
     */
    public void checkSplashScreen() {
        if (!Utils.SplashScreen) {
            Intent splashIntent = new Intent(this, SplashScreenActivity.class);
            startActivityForResult(splashIntent, 1000);
            Utils.SplashScreen = true;
        }
    }

    /**
     * Returns true only when the external storage write permission is granted. It reads the
     * context field, which is set only in initialize, so it must not run before onCreate has
     * reached that step.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Back closes the menu, then opens GetMoreActivity from the application context instead of
     * returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finish();

        Intent intentGetMore = new Intent(getApplicationContext(), GetMoreActivity.class);
        startActivity(intentGetMore);
    }



}
