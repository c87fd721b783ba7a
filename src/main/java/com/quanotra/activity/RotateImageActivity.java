/*
 * Rotation and mirroring screen that edits the shared bitmap held in the static Utils.tempBitmap.
 * Each button replaces that bitmap with a transformed copy and pushes it to the DemoView, so edits
 * build up. Save takes the view's result bitmap, sets Utils.isEdited and returns result code 9 to
 * the caller. The toolbar arrow only finishes, but any earlier rotate or flip presses have already
 * overwritten Utils.tempBitmap.
 */
package com.quanotra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.quanotra.utility.Utils;
import com.quanotra.widgets.DemoView;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class RotateImageActivity extends TopParentActivity implements View.OnClickListener {

    private DemoView ivImage;
    private Button tvSave;
    private Toolbar toolbar;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rotate_image);
        bindViews();
        initialize();
        setClickListeners();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initialize() {
        // The view starts from whatever bitmap the previous screen left in Utils.tempBitmap. It
        // must be non-null, because the rotate and flip helpers read its width and height.
        ivImage.setBitmap(Utils.tempBitmap);
        toolbar.setTitle(R.string.rotation);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
    }

    private void bindViews() {
        ivImage = findViewById(R.id.ivRotate);
        tvSave = findViewById(R.id.tvSave);
        toolbar = findViewById(R.id.toolbar_rotate);


        findViewById(R.id.ivLeft).setOnClickListener(this);
        findViewById(R.id.ivRigth).setOnClickListener(this);
        findViewById(R.id.ivFlipHorizontal).setOnClickListener(this);

    }

    private void setClickListeners() {
        tvSave.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Save stores the view's result bitmap back in the shared field and signals the caller
            // with result code 9 and an empty intent.
            case R.id.tvSave:
                Utils.isEdited = true;
                Utils.tempBitmap = ivImage.getResultBitmap(ivImage);
                Intent intent = new Intent();
                setResult(9, intent);
                finish();
                break;
            case R.id.ivLeft:
                Utils.tempBitmap = RotateBitmap(Utils.tempBitmap, -90);
                ivImage.setBitmap(Utils.tempBitmap);
                break;
            case R.id.ivRigth:
                Utils.tempBitmap = RotateBitmap(Utils.tempBitmap, 90);
                ivImage.setBitmap(Utils.tempBitmap);
                break;
            case R.id.ivFlipHorizontal:
                Utils.tempBitmap = flip(Utils.tempBitmap, Direction.HORIZONTAL);
                ivImage.setBitmap(Utils.tempBitmap);
                break;

            default:
                break;
        }
    }

    /**
     * Rotates by angle degrees about a pivot at the integer halves of width and height, and
     * returns a new filtered bitmap. Bitmap.createBitmap sizes the output to the rotated bounds,
     * so a 400x300 image turned by 90 becomes 300x400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors the image with a scale of -1 on one axis. createBitmap moves the mirrored
     * coordinates back into view, so a 400x300 image stays 400x300. A null direction matches
     * neither branch and returns the source unchanged.
     */
    public static Bitmap flip(Bitmap source, Direction type) {
        Matrix matrix = new Matrix();
        if (type == Direction.VERTICAL) {
            matrix.preScale(1, -1);
        } else if (type == Direction.HORIZONTAL) {
            matrix.preScale(-1, 1);
        } else {
            return source;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public enum Direction {
        VERTICAL, HORIZONTAL
    }


}
