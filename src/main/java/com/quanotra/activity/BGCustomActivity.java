/*
 * Lets the user pick one of four preset backgrounds. onCreate sets the layout, binds the toolbar,
 * builds the preferences editor and styles the toolbar, then wires the clicks, in that order.
 * initialize needs the toolbar already bound, and onClick needs the editor field that initialize
 * creates. A tap on a preset view finds that view's index. It commits the custom type with that
 * index as the path, then passes the decoded preset picture to BGColorActivity.saveImage.
 */
package com.quanotra.activity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quanotra.utility.AppConst;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

/**
 * Screen of the preset background pictures. A tap stores the preset's index as "path" and writes
 * its picture to the shared background file; the screen stays open, like the color screen.
 */
public class BGCustomActivity extends TopParentActivity implements View.OnClickListener {
    // Preset i is shown by the view ivcustomList[i] and stored as "path" i.
    int[] customBGList = {R.drawable.bg_custom1, R.drawable.bg_custom2, R.drawable.bg_custom3, R.drawable.bg_custom4};
    /**
     * Must match customBGList in length and order, because onClick uses an index found in this
     * array to read that one.
     */
    int[] ivcustomList = {R.id.ivcustom1, R.id.ivcustom2, R.id.ivcustom3, R.id.ivcustom4};
    Toolbar toolbar;
    /**
     * Created once in initialize and reused by every tap, each of which commits its own changes.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_bg);
        bindViews();
        initialize();
        setClickListeners();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_bgcustom_activity);
    }

    private void initialize() {
        editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        toolbar.setTitle(R.string.bg_custom_title);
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
        for (int id : ivcustomList) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ivcustomList.length; i++) {
            if (v.getId() == ivcustomList[i]) {
                editor.putString(AppConst.background.BG_TYPE, AppConst.background.BG_CUSTOM);
                // For example, a tap on ivcustom3 gives i = 2, which is stored as the string "2".
                editor.putString(AppConst.background.BG_PATH, String.valueOf(i));
                editor.commit();
                BGColorActivity.saveImage(this, BitmapFactory.decodeResource(getResources(), customBGList[i]));
            }
        }
    }
}
