package com.quanotra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotra.croping.CropBackgroundActivity;
import com.quanotra.utility.AppConst;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

/**
 * Editor for a background picked from the gallery. The picture of the "imagePath" extra is kept in
 * Utils.tempBitmap, where the crop and rotate screens change it; Done makes it the background.
 */
public class BackGroundEditActivity extends TopParentActivity implements View.OnClickListener {
    ImageView ivBackground;
    Button btnCrop, btnRotate;
    TextView tvDone;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_edit);
        bindViews();
        initialize();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The crop and rotate screens hand their result back in Utils.tempBitmap (rotate even when
        // left by its back arrow), so the picture is shown again each time this screen comes to
        // the front.
        ivBackground.setImageBitmap(Utils.tempBitmap);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_bg_edit);
        tvDone = findViewById(R.id.tvdone_bg_edit);
        ivBackground = findViewById(R.id.ivBackground);
        btnCrop = findViewById(R.id.btnCropBg);
        btnRotate = findViewById(R.id.btnRotateBg);
    }

    private void initialize() {
        Utils.tempBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        toolbar.setTitle(R.string.bg_edit_title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
    }

    private void setClickListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone.setOnClickListener(this);
        btnCrop.setOnClickListener(this);
        btnRotate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCropBg:
                startActivity(new Intent(this, CropBackgroundActivity.class));
                break;
            case R.id.btnRotateBg:
                startActivity(new Intent(this, RotateImageActivity.class));
                break;
            case R.id.tvdone_bg_edit:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString(AppConst.background.BG_TYPE, AppConst.background.BG_GALLERY);
                editor.putString(AppConst.background.BG_PATH, AppConst.Files.APP_BG_FILE);
                editor.commit();
                BGColorActivity.saveImage(this, Utils.tempBitmap);
                finish();
                break;
        }
    }
}
