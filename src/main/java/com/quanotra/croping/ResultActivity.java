package com.quanotra.croping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quanotra.activity.TopParentActivity;
import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

/**
 * Shows the cropped picture whose file Uri the crop screen passed. Done makes it the picture
 * being edited (Utils.tempBitmap) and closes; the crop screen has already closed, so the user is
 * back in the editor that opened it. Back closes without taking the crop.
 */
public class ResultActivity extends TopParentActivity {

    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, ResultActivity.class).setData(uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        final Bitmap cropped = BitmapFactory.decodeFile(getIntent().getData().getPath());
        ((ImageView) findViewById(R.id.ivResult)).setImageBitmap(cropped);
        findViewById(R.id.btnResultDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.tempBitmap = cropped;
                finish();
            }
        });
    }
}
