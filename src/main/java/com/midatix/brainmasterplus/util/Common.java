/*
 * Static helpers for showing custom toasts and checking network state; the class extends Activity,
 * but its shown methods are all static and use only the Context passed in. Each toast builds its
 * own TextView as the toast view and places it at the top of the screen with a vertical offset.
 */
package com.midatix.brainmasterplus.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.midatix.brainmasterplus.R;

public class Common extends Activity {

	// ---------- Display Long Toast (top) ----------
	public static void displayLongToast(Context ctx, String strMessage)
	{
		TextView textView = new TextView(ctx);
		textView.setBackgroundResource(R.color.black);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(10, 10, 10, 10);
		textView.setText(strMessage);
		
		Toast toastView = new Toast(ctx);
		toastView.setView(textView);
		toastView.setDuration(Toast.LENGTH_LONG);
		// 70 pixels down from the top, closer to the edge than the 100 used by the other three
		// toasts.
		toastView.setGravity(Gravity.TOP, 0, 70);
		toastView.show();
	}
	public static void displayShortToast(Context ctx, String strMessage)
	{
		TextView textView = new TextView(ctx);
		textView.setBackgroundResource(R.color.black);
		textView.setTextColor(Color.WHITE);
		textView.setPadding(10, 10, 10, 10);
		textView.setText(strMessage);
		
		Toast toastView = new Toast(ctx);
		toastView.setView(textView);
		toastView.setDuration(Toast.LENGTH_SHORT);
		toastView.setGravity(Gravity.TOP, 0, 100);
		toastView.show();
	}
	

	// ---------- Display Short Toast (top) ----------
public static void displayRightShortToast(Context ctx, String strMessage)
{
	TextView textView = new TextView(ctx);
	// White background with green text, against red text in displayWrongShortToast, makes the two
	// results look different at a glance; the padding is wider than in the plain toasts.
	textView.setBackgroundResource(R.color.white);
	textView.setTextColor(Color.GREEN);
	textView.setPadding(20, 13, 20, 13);
	textView.setText(strMessage);
	
	Toast toastView = new Toast(ctx);
	toastView.setView(textView);
	toastView.setDuration(Toast.LENGTH_SHORT);
	toastView.setGravity(Gravity.TOP, 0, 100);
	toastView.show();
}
// ---------- Display Short Toast (top) ----------
public static void displayWrongShortToast(Context ctx, String strMessage)
{
	TextView textView = new TextView(ctx);
	textView.setBackgroundResource(R.color.white);
	textView.setTextColor(Color.RED);
	textView.setPadding(20, 13, 20, 13);
	textView.setText(strMessage);
	
	Toast toastView = new Toast(ctx);
	toastView.setView(textView);
	toastView.setDuration(Toast.LENGTH_SHORT);
	toastView.setGravity(Gravity.TOP, 0, 100);
	toastView.show();
}
public static boolean isOnline(Context ctx) {
	// getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
	ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo netInfo = cm.getActiveNetworkInfo();
	// False when there is no active network; true while it is connected or still connecting.
	return (netInfo != null && netInfo.isConnectedOrConnecting());
}

}
