package com.midatix.brainmasterplus;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class AppStarterActivity extends Activity {

    MediaPlayer mp;
    public static final String TAG = "AppStarterActivity";
    /**
     * Splash screen timer
     */
    static final int SPLASH_DISPLAY_TIME = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash1);

        mp = new MediaPlayer();
        // Released before mp is replaced, so this first player does not leak.
        mp.release();
        // MediaPlayer.create returns an already prepared player, so it is started at once;
        // create can also return null, which would make later calls throw.
        mp =  MediaPlayer.create(AppStarterActivity.this, R.raw.iphone_start);
        mp.start();


        // After SPLASH_DISPLAY_TIME (3000 ms) moves on to the next splash screen and finishes this
        // one, unless the user has left earlier.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppStarterActivity.this.isFinishing()) {
                    return;
                }

                Intent mainIntent = new Intent(AppStarterActivity.this, DZOSplashActivity.class);
                AppStarterActivity.this.startActivity(mainIntent);
                AppStarterActivity.this.finish();
                // Must follow startActivity/finish to apply the fade to that transition.
                overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);

            }
        }, SPLASH_DISPLAY_TIME);


    }

    @Override
    protected void onDestroy() {
        // Stops and releases the splash sound so it does not outlive the activity.
        mp.stop();
        mp.release();
        super.onDestroy();
        Log.v(TAG, "onDestroy called");
    }
}
