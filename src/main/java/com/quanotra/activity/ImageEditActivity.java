package com.quanotra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanotra.croping.CropImageActivity;
import com.quanotra.text.TextEditActivity;
import com.quanotra.utility.FilterHelper;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Picture editor: the file named by the "imagePath" extra is decoded, scaled down to the screen,
 * into Utils.tempBitmap. Crop, rotate, text and filter all change that shared bitmap, and the
 * screen shows it whenever it comes back to the front. Done writes it back to the same file as a
 * JPEG and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class ImageEditActivity extends TopParentActivity implements View.OnClickListener {

    public static final int ROTATE_IMAGE_REQUEST = 9;
    public static final int TEXT_EDIT_REQUEST = 113;

    /**
     * The names of FilterHelper's filters, in the order of its indexes.
     */
    public static final String[] FILTER_NAMES = {"Normal", "Amaro", "Rise", "Hudson", "X-Pro II",
            "Sierra", "Lomo-fi", "Earlybird", "Sutro", "Toaster", "Brannan", "Inkwell", "Walden",
            "Hefe", "Valencia", "Nashville", "1977", "Lord Kelvin"};

    private String imagePath;
    private ImageView ivImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        toolbar = findViewById(R.id.toolbar_image_edit);
        ivImage = findViewById(R.id.ivImageEdit);

        imagePath = getIntent().getStringExtra("imagePath");
        Utils.tempBitmap = decodeToScreen(imagePath);

        toolbar.setTitle(R.string.edit_picture);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvdone_image_edit).setOnClickListener(this);
        findViewById(R.id.btnCrop).setOnClickListener(this);
        findViewById(R.id.btnRotate).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnFilter).setOnClickListener(this);
    }

    /**
     * Rotate (result 9), text (result 113) and the crop screens leave their picture in
     * Utils.tempBitmap, so coming back to the front shows it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ivImage.setImageBitmap(Utils.tempBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvdone_image_edit:
                // A file that can't be written leaves the result RESULT_CANCELED.
                try {
                    FileOutputStream out = new FileOutputStream(imagePath);
                    Utils.tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.btnCrop:
                startActivity(new Intent(this, CropImageActivity.class));
                break;
            case R.id.btnRotate:
                startActivityForResult(new Intent(this, RotateImageActivity.class), ROTATE_IMAGE_REQUEST);
                break;
            case R.id.btnText:
                startActivityForResult(new Intent(this, TextEditActivity.class), TEXT_EDIT_REQUEST);
                break;
            case R.id.btnFilter:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.edit_filter)
                        .setItems(FILTER_NAMES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int index) {
                                applyFilter(index);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    private void applyFilter(int index) {
        try {
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(Utils.tempBitmap);
            gpuImage.setFilter(FilterHelper.getFilter(this, index));
            Utils.tempBitmap = gpuImage.getBitmapWithFilterApplied();
            ivImage.setImageBitmap(Utils.tempBitmap);
        } catch (IllegalStateException e) {
            // GPUImage throws this when the device has no OpenGL ES 2.0; the picture stays as it is.
            Toast.makeText(this, R.string.filter_needs_opengl, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the picture to fit within the screen, keeping its proportions; a smaller picture
     * keeps its size. Decoding first at a power-of-two fraction not below that size spares memory
     * with big camera pictures.
     */
    private Bitmap decodeToScreen(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float scale = Math.min(1f, Math.min((float) metrics.widthPixels / width,
                (float) metrics.heightPixels / height));

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 <= 1 / scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }
}
