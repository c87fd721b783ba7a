/*
 * Hosts a CropMainFragment inside the container of activity_crop_main. It passes a result Uri to
 * ResultActivity through its createIntent factory.
 */
package com.quanotra.croping;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.quanotra.activity.TopParentActivity;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class CropImageActivity extends TopParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_main);
        // A null bundle marks first creation. On recreation the restored fragment is already
        // attached, so adding is skipped to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, CropMainFragment.getInstance())
                    .commit();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void startResultActivity(Uri uri) {

        // No result screen is launched while the activity is finishing.
        if (!isFinishing()) {
            Intent intent = ResultActivity.createIntent(CropImageActivity.this, uri);
            startActivity(intent);
        }
    }
}
