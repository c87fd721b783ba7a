/*
 * Shows the crop screen by placing a CropBackgroundFragment in the container of the
 * activity_crop_main layout. It also opens ResultActivity for a given image Uri when asked.
 */
package com.quanotra.croping;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.quanotra.activity.TopParentActivity;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class CropBackgroundActivity extends TopParentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_main);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier fragment itself, so adding it here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, CropBackgroundFragment.getInstance())
                    .commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void startResultActivity(Uri uri) {

        // Skips the launch when the activity is already closing.
        if (!isFinishing()) {
            Intent intent = ResultActivity.createIntent(CropBackgroundActivity.this, uri);

            startActivity(intent);
        }
    }
}
