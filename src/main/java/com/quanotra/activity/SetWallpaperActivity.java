/*
 * Has no layout and only forwards to the system wallpaper screens. On API 16 and later it asks for
 * the preview of CubeWallpaperService by component, and it also starts MainManuActivity with
 * CLEAR_TOP. On older releases it opens the general live wallpaper chooser.
 */
package com.quanotra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.raltalix.dcubelivewallpaperromanticlovecube.R;

public class SetWallpaperActivity extends Activity {
    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Intent intent=new Intent();
        try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    // getCanonicalName gives the service's fully qualified class name, which
                    // ComponentName pairs with this app's package.
                    String className = CubeWallpaperService.class.getCanonicalName();
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(getApplicationContext().getPackageName(), className));

                    Intent intentMenu = new Intent (SetWallpaperActivity.this, MainManuActivity.class);
                    intentMenu.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity (intentMenu);

                } else {
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
                // Starts with request code 0. Any exception from building or starting the intents
                // is caught; a toast tells the user and this screen closes.
                startActivityForResult(intent, ACTIVITY_REQUEST_LIVE_WALLPAPER);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), R.string.no_live_wallpaper_screen, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private static final int ACTIVITY_REQUEST_LIVE_WALLPAPER = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
