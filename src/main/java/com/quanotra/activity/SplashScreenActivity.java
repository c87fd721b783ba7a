/*
 * Splash screen that plays a circle animation on the cube image, then opens InterstitialActivity
 * and finishes itself when the animation ends. It shares the static Utils.SplashScreen flag with
 * MainManuActivity.checkSplashScreen. Once the flag is set in a process, a later launch goes
 * straight to the interstitial.
 */
package com.quanotra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quanotra.utility.Utils;
import com.raltalix.dcubelivewallpaperromanticlovecube.R;

@SuppressLint("Override")
public class SplashScreenActivity extends TopParentActivity {
    ImageView ivCube;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Jumps to the interstitial immediately when the splash has already run in this process.
        if (Utils.SplashScreen) {
            mainActivityLoding();
        }
        setContentView(R.layout.splash_screen);
        cubeBindviewbyAllId();
        cubeInitializeAllView();
        Utils.SplashScreen = true;

    }

    private void cubeBindviewbyAllId() {
        ivCube = findViewById(R.id.ivcube);

    }

    private void cubeInitializeAllView() {
        context = this;
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.circle);
        ivCube.startAnimation(animation);
        // Only onAnimationEnd acts: it leaves the splash once the R.anim.circle animation
        // finishes.
        animation.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainActivityLoding();
            }
        });
    }

    private void mainActivityLoding() {
        startActivity(new Intent(this, InterstitialActivity.class));
        finish();
    }

}
