/*
 * Shows the splash2 layout, then posts a one-shot task on a main-thread Handler. After
 * AppStarterActivity.SPLASH_DISPLAY_TIME that task starts GameMenuActivity, finishes this screen
 * and swaps in the two fade animations.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Second splash screen: shown for SPLASH_DISPLAY_TIME, then opens the game menu and finishes.
 */
public class DZOSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash2);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user has already left this screen during the delay, the task returns
                // early, so backing out of the splash does not bring the menu up later.
                if (DZOSplashActivity.this.isFinishing()) {
                    return;
                }
                Intent menuIntent = new Intent(DZOSplashActivity.this, GameMenuActivity.class);
                DZOSplashActivity.this.startActivity(menuIntent);
                DZOSplashActivity.this.finish();
                overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
            }
        }, AppStarterActivity.SPLASH_DISPLAY_TIME);
    }
}
