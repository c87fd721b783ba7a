/*
 * Stand-in for the ad screen that follows the splash: no ad service is part of this build, so it
 * shows no ad and goes straight on to the main menu.
 */
package com.quanotra.activity;

import android.content.Intent;
import android.os.Bundle;

public class InterstitialActivity extends TopParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainManuActivity.class));
        finish();
    }
}
