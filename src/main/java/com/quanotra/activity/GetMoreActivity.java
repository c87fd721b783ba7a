/*
 * Exit screen opened by back on the main menu: "More apps" opens the store search of the
 * developer's apps, "Exit" closes the app.
 */
package com.quanotra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class GetMoreActivity extends TopParentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_more);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
        findViewById(R.id.btnExit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMoreApps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME)));
        } else {
            finish();
        }
    }
}
