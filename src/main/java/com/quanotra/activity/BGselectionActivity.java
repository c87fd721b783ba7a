/*
 * Offers three ways to choose a background: a gallery pick, a custom screen and the color screen.
 * A gallery pick returns through onActivityResult with request code 2004. There the image is
 * checked by decoding it from its file path, read again through the content resolver and written
 * over the shared background JPEG. The result is then handed to BackGroundEditActivity with
 * request code 2005. The custom and color buttons only start their activities.
 */
package com.quanotra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quanotra.utility.AppConst;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.File;
import java.io.FileOutputStream;

public class BGselectionActivity extends TopParentActivity implements View.OnClickListener {
    private static final int IMAGE_PICK = 1;
    Button btnGallery, btnCustom, btnColor;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_select);
        bindViews();
        initialize();
        setClickListeners();
    }

    private void bindViews() {
        btnGallery = findViewById(R.id.btngallery);
        btnCustom = findViewById(R.id.btncustom);
        btnColor = findViewById(R.id.btncolor);
        toolbar = findViewById(R.id.toolbar_bg_selection);
    }

    private void initialize() {
        toolbar.setTitle(R.string.background_selection);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void setClickListeners() {
        btnGallery.setOnClickListener(this);
        btnCustom.setOnClickListener(this);
        btnColor.setOnClickListener(this);
    }

    /**
     * Buttons are told apart by view id; the gallery request uses code 2004, which
     * onActivityResult checks, so the two values must change together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btngallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 2004);
                break;
            case R.id.btncustom:
                customBgLoading();
                break;
            case R.id.btncolor:
                colorBgLoading();
                break;
        }
    }

    private void colorBgLoading() {
        Intent intentcolor = new Intent(this, BGColorActivity.class);
        startActivity(intentcolor);
    }

    private void customBgLoading() {
        Intent intentBackGround = new Intent(this, BGCustomActivity.class);
        startActivity(intentBackGround);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for a successful gallery pick that returned data; cancelled picks and other
        // request codes are ignored.
        if (requestCode == 2004 && resultCode == Activity.RESULT_OK && data != null) {
            String path = Utility.getPath(this, data.getData());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decoding from the resolved file path acts as the validity check, and a null result
            // shows the toast instead of saving.
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            if (bm != null) {
                // The saved copy is read again from the content Uri rather than reused from bm,
                // and the edit screen receives the shared file path, not the picked image.
                Bitmap b = readBitmap(data.getData());
                saveImage(b);
                Intent cropImage = new Intent(this, BackGroundEditActivity.class);
                cropImage.putExtra("imagePath", AppConst.Files.APP_BG_FILE);
                startActivityForResult(cropImage, 2005);
            } else {
                Toast.makeText(getApplicationContext(), "This image is currepted, Please select other.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns null when the resolver read throws; saveImage then fails inside its try block and
     * only prints the error.
     */
    public Bitmap readBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Does the same write as BGColorActivity.saveImage but does not create the app folder first or
     * show a toast: the previous file is deleted, replaced by a quality-100 JPEG, then scanned.
     */
    private void saveImage(Bitmap bmap) {
        File file = new File(AppConst.Files.APP_BG_FILE);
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
        String[] paths = new String[]{file.toString()};
        MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }
}
