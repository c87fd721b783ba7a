package com.quanotra.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quanotra.style.ConfigurationManager;
import com.quanotra.utility.Utils;

/**
 * Base of the app's screens: it sets up ConfigurationManager and, before any content is set,
 * gives the screen the theme whose colorPrimary is the stored style colour.
 */
public class TopParentActivity extends AppCompatActivity {

    protected ConfigurationManager configurationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigurationManager.Init(getApplicationContext());
        configurationManager = ConfigurationManager.getInstance();
        setTheme(Utils.getTheme(configurationManager.getStyleColor(), false));
        super.onCreate(savedInstanceState);
    }
}
