/*
 * Shows the about screen and turns its contact views into actions. Tapping the email view looks
 * for an installed app that accepts ACTION_SEND and whose package or class name contains "mail",
 * then opens a chooser aimed at that one package. Tapping the phone view opens the dialer with the
 * shown number. The home button returns to GameMenuActivity and finishes this screen.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class AboutActivity extends Activity {
	/**
	 * Contact views from activity_about; the text of txtEmail and txtPhno is what gets mailed to
	 * or dialled.
	 */
	private TextView txtEmail, txtPhNo_Usa, txtPhno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		txtPhNo_Usa = findViewById(R.id.txtPhNo_Usa);
		txtEmail = findViewById(R.id.txtEmail);
		txtPhno = findViewById(R.id.txtPhNo);
		txtEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendEmail("mail");
			}
		});
		txtPhno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				makeCall(txtPhno.getText().toString());
			}
		});
	}


	/**
	 * type is matched as a substring of each candidate's package and class name, both lowercased
	 * with the default locale, so "mail" matches a package such as one ending in ".mail". If no
	 * activity accepts the intent, or none matches, the method returns without showing anything.
	 */
	private void sendEmail(String type) {
		Intent in = new Intent(Intent.ACTION_SEND);
		in.setType("application/octet-stream");
		PackageManager pm = getPackageManager();
		final List<ResolveInfo> resInfo = pm.queryIntentActivities(in, 0);
		boolean found = false;
		if (!resInfo.isEmpty()) {
			// Pick the first activity whose package or class name mentions the requested type
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains(
						type)
						|| info.activityInfo.name.toLowerCase(
								Locale.getDefault()).contains(type)) {
					// The recipient is whatever txtEmail displays; subject and body are fixed
					// strings.
					in.putExtra(Intent.EXTRA_EMAIL,
							new String[] { txtEmail.getText().toString() });
					in.putExtra(Intent.EXTRA_SUBJECT, "your subject");
					in.putExtra(Intent.EXTRA_TEXT, "your text");
					// Limiting the intent to the matched package means the chooser offers only
					// that app.
					in.setPackage(info.activityInfo.packageName);
					found = true;
					break;
				}
			}
			if (!found)
				return;
			startActivity(Intent.createChooser(in, "Select"));
		}
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
	 * no call permission is needed.
	 */
	private void makeCall(String callNumber) {
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ callNumber));
		startActivity(in);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent parentActivityIntent = new Intent(this,
					GameMenuActivity.class);
			// CLEAR_TOP removes the activities above an existing GameMenuActivity instead of
			// stacking a second menu on top.
			parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(parentActivityIntent);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
