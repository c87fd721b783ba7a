/*
 * Theme screen that marks the currently stored style colour by making exactly one of six marker
 * images visible. currentSelectedColor reads the colour through configurationManager, inherited
 * from TopParentActivity, and compares it with six fixed int values. Any other value shows the
 * blue marker. Every way out finishes this screen: the toolbar arrow restarts MainManuActivity
 * with CLEAR_TOP, leaving via Home triggers onUserLeaveHint, and a second pause finishes with
 * result 1234.
 */
package com.quanotra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class ThemeActivity extends TopParentActivity {
	/**
	 * One selection marker per colour; exactly one of them is VISIBLE after currentSelectedColor
	 * runs.
	 */
	ImageView ivblack, ivgreen, ivred, ivorange, ivblue, ivpurple;
    Toolbar toolbar;
    /**
     * False until the first onPause; after that, any further pause finishes the activity.
     */
    boolean isHomePress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		bindViews();
        setClickListeners();
        currentSelectedColor();
	}

	/**
	 * Matching uses exact int equality, so a colour that differs in any bit, alpha included,
	 * misses every named case.
	 */
	public void currentSelectedColor() {
		int currentColor = configurationManager.getStyleColor();
        if (currentColor == -10453621) {// black
			ivblack.setVisibility(View.VISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.INVISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
        } else if (currentColor == -11751600) {// green
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.VISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.INVISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
        } else if (currentColor == -1799638) {// red
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.VISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.INVISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
        } else if (currentColor == -43230) {// orange
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.VISIBLE);
			ivblue.setVisibility(View.INVISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
        } else if (currentColor == -14575885) {// blue
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.VISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
        } else if (currentColor == -6543440) {// purple
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.INVISIBLE);
			ivpurple.setVisibility(View.VISIBLE);
		} else {
			ivblack.setVisibility(View.INVISIBLE);
			ivgreen.setVisibility(View.INVISIBLE);
			ivred.setVisibility(View.INVISIBLE);
			ivorange.setVisibility(View.INVISIBLE);
			ivblue.setVisibility(View.VISIBLE);
			ivpurple.setVisibility(View.INVISIBLE);
		}
	}

    /**
     * Strips only the first '#' and parses the rest as base 16, so "#FF0000" gives 16711680. An
     * eight-digit value with a high alpha such as "#80FF0000" exceeds Integer.MAX_VALUE and
     * parseInt throws NumberFormatException. A null argument throws NullPointerException.
     */
    public int getcolorInt(String hexaCode) {
        return Integer.parseInt(hexaCode.replaceFirst("#", ""), 16);
    }

    private void setClickListeners() {
        // Each marker sits on its colour tile; a tap on the tile stores that colour.
        ImageView[] markers = {ivblack, ivgreen, ivred, ivorange, ivblue, ivpurple};
        for (int i = 0; i < markers.length; i++) {
            final int color = Color.parseColor(Utils.STYLE_COLORS[i]);
            ((View) markers[i].getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    configurationManager.setStyleColor(color);
                    currentSelectedColor();
                }
            });
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFlags replaces any other flags with CLEAR_TOP, so if a menu already exists in
                // the task, the screens above it are cleared. This activity is finished before the
                // menu is started.
                Intent intent = new Intent(ThemeActivity.this,MainManuActivity.class);
                intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish ();
                startActivity (intent);
            }
        });
    }

    public void bindViews() {
        toolbar = findViewById(R.id.toolbar_themes_change);
        toolbar.setTitle(R.string.themes);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
		ivblack = findViewById(R.id.ivblack);
		ivgreen = findViewById(R.id.ivgreen);

		ivred = findViewById(R.id.ivred);
		ivorange = findViewById(R.id.ivorange);
		ivblue = findViewById(R.id.ivblue);
		ivpurple = findViewById(R.id.ivpurple);

    }

    /**
     * The first pause only arms the flag. Every pause after that sets result 1234 and finishes the
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isHomePress) {
            setResult(1234, new Intent());
            finish();
        }
        isHomePress = true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        finish();
    }
}
