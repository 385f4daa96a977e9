package com.midatix.brainmasterplus;

import android.app.Activity;
import android.os.Bundle;

/**
 * Target of GameMenuActivity.openExit: ends the app by finishing itself.
 */
public class AppFinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes inside onCreate without setting a layout, so nothing is shown.
		finish();
	}
}
