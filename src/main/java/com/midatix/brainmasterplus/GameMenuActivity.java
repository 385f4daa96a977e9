/*
 * Main menu. Six quiz buttons each launch StartQuizActivity with a "quiz_type" code and a
 * "quiz_name" file name. A drawer on the right lists rows that open the about screen, a store
 * rating page, a share chooser or a feedback dialog. Button and menu-image clicks all reach one
 * onClick, which compares the clicked view with each field. Drawer row clicks go through
 * SlideMenuClickListener to displayView, which chooses an action by row position.
 * mdrawerStatusflag is set by the drawer listener's open and close callbacks and decides whether
 * the menu image opens or closes the drawer.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

public class GameMenuActivity extends Activity implements View.OnClickListener
{
	Button btnMathQuiz, btnFlagQuiz, btnkidsQuiz, btnCapitalQuiz,
			btnCurrencyQuiz, btnGeographyQuiz;
	DrawerLayout drawer_layout;
	ListView list_slidermenu;
	ImageView menu_img;
	/**
	 * True while the drawer is open. Only the drawer callbacks set it, so it also tracks drawers
	 * opened or closed by swiping. It starts false.
	 */
	boolean mdrawerStatusflag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Inflates game_menu and wires every view. It must run before any click arrives, because
	 * onClick and onOptionsItemSelected read these fields.
	 */
	public void init() {
		setContentView(R.layout.game_menu);
		drawer_layout = findViewById(R.id.drawer_layout);
		btnMathQuiz = findViewById(R.id.btnMathQuiz);
		btnMathQuiz.setOnClickListener(this);
		list_slidermenu = findViewById(R.id.list_slidermenu);
		btnFlagQuiz = findViewById(R.id.btnFlagQuiz);
		btnFlagQuiz.setOnClickListener(this);
		btnCapitalQuiz = findViewById(R.id.btnCapitalQuiz);
		btnCapitalQuiz.setOnClickListener(this);
		btnCurrencyQuiz = findViewById(R.id.btnCurrencyQuiz);
		btnCurrencyQuiz.setOnClickListener(this);
		btnkidsQuiz = findViewById(R.id.btnkidsQuiz);
		btnkidsQuiz.setOnClickListener(this);
		menu_img = findViewById(R.id.menu_img);
		btnGeographyQuiz = findViewById(R.id.btnGeographyQuiz);
		btnGeographyQuiz.setOnClickListener(this);
                
		menu_img.setOnClickListener(this);
		// displayView maps row positions 0 to 3 to fixed actions, so reordering the ListitmeArray
		// resource changes which action each row runs.
		ArrayAdapter<CharSequence> sliderAdapter = ArrayAdapter
				.createFromResource(this, R.array.ListitmeArray,
						R.layout.drawermenuadapter);
		list_slidermenu.setOnItemClickListener(new SlideMenuClickListener());
		list_slidermenu.setAdapter(sliderAdapter);
		// The toggle serves here only as the listener that keeps mdrawerStatusflag in step. The
		// two trailing arguments are the open and close description resource ids, passed as 0.
		drawer_layout.setDrawerListener(new ActionBarDrawerToggle(this,
				drawer_layout,
				R.drawable.ic_menu,
				0, 0) {
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				mdrawerStatusflag = false;
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mdrawerStatusflag = true;
			}
		});
	}

	/**
	 * Forwards only the tapped row's position; the row's view and id are ignored.
	 */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			displayView(position);
		}

	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs rather than an else-if chain. Each clicked view equals at
		// most one field, so at most one branch acts.
		if (v.equals(menu_img)) {
			if (mdrawerStatusflag) {
				drawer_layout.closeDrawers();
			} else {
				drawer_layout.openDrawer(Gravity.RIGHT);
			}
		}
		// Each button sends a type code paired with a file name: math 2 with childques.xml, flag 1
		// with quizInfo.xml, capital 6 with quiz2Info.xml, currency 5 with currency.xml, kids 3
		// with science.xml, geography 4 with Geography_Quiz.xml. The pairs must be changed
		// together.
		if (v.equals(btnMathQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "2");
			intentStartQuiz.putExtra("quiz_name", "childques.xml");
			startActivity(intentStartQuiz);
			// Called right after startActivity so that the fade animations apply to this
			// transition.
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		if (v.equals(btnFlagQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "1");
			intentStartQuiz.putExtra("quiz_name", "quizInfo.xml");
			startActivity(intentStartQuiz);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		if (v.equals(btnCapitalQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "6");
			intentStartQuiz.putExtra("quiz_name", "quiz2Info.xml");
			startActivity(intentStartQuiz);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		if (v.equals(btnCurrencyQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "5");
			intentStartQuiz.putExtra("quiz_name", "currency.xml");
			startActivity(intentStartQuiz);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		if (v.equals(btnkidsQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "3");
			intentStartQuiz.putExtra("quiz_name", "science.xml");
			startActivity(intentStartQuiz);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		if (v.equals(btnGeographyQuiz)) {
			Intent intentStartQuiz = new Intent(this, StartQuizActivity.class);
			intentStartQuiz.putExtra("quiz_type", "4");
			intentStartQuiz.putExtra("quiz_name", "Geography_Quiz.xml");
			startActivity(intentStartQuiz);
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The menu resource is inflated, but returning false tells the framework not to display the
	 * options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.w("oncreae optn menu", "");
		getMenuInflater().inflate(R.menu.menu, menu);
		return false;
	}

	/**
	 * Unlike onClick, this asks the layout directly whether the right drawer is open instead of
	 * reading mdrawerStatusflag. Returning false for every item reports the event as not consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home) {
			if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
				drawer_layout.closeDrawer(Gravity.RIGHT);
			} else {
				drawer_layout.openDrawer(Gravity.RIGHT);
			}
		}
		return false;
	}

	/**
	 * The market: URI opens this package's store listing. If no installed app handles it, the
	 * ActivityNotFoundException is caught and a long toast is shown instead of crashing.
	 */
	private void openRating() {
		Intent marketIntent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.midatix.brainmasterplus"));
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(GameMenuActivity.this,
					"Google Play is not installed on this device",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds the message by appending a line break and two link lines, then lets the user pick any
	 * app that accepts plain-text ACTION_SEND.
	 */
	private void openShare() {
		String mMailSubject = "Brain Master Plus - Test your Knowledge Skills";
		String mMailMessage = "Hi,\n I found this great Android Quiz Application. This application customize for all Age Peoples and have various types of Quiz in one place.";
		mMailMessage = mMailMessage + "\n";
		mMailMessage = mMailMessage
				+ "Go to: https://market.android.com/details?id=com.midatix.brainmasterplus";
		mMailMessage = mMailMessage
				+ ",\n Please visit: http://www.quizmaker.example to see more about Quizmaker Inc.";
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, mMailSubject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, mMailMessage);
		startActivity(Intent.createChooser(emailIntent, "Share via..."));
	}

	private void openAbout() {
		Intent aboutIntent = new Intent(this, AboutActivity.class);
		startActivity(aboutIntent);
	}

	/**
	 * Row positions 0 to 3 run about, rating, share and feedback; any other position does nothing.
	 */
	private void displayView(int position) {
		switch (position) {
		case 0:
			openAbout();
			break;
		case 1:
			openRating();
			break;
		case 2:
			openShare();
			break;
		case 3:
			// The feedback dialog has no title and a transparent window background, so only the
			// layout's own drawing shows. It is not cancelable, so back presses and outside taps
			// leave it open; only a successful send or the cancel button dismisses it.
			final Dialog feedbackdialog = new Dialog(this);
			// requestFeature has to come before setContentView, because requesting a window
			// feature after content is added throws.
			feedbackdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			feedbackdialog.setCancelable(false);
			feedbackdialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			feedbackdialog.setContentView(R.layout.send_mail);
			final EditText emailEditText = feedbackdialog
					.findViewById(R.id.fndEmailAdd_edt);
			Button sendfeedback = feedbackdialog
					.findViewById(R.id.sendEmail_button1);
			final Button cancelButton = feedbackdialog
					.findViewById(R.id.cancel1sendmail_btn);
			sendfeedback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only an exactly empty field is refused: text of spaces alone is not equal to
					// "" and is sent. For empty input the feedback dialog stays open and an alert
					// dialog appears over it.
					if (!emailEditText.getText().toString().equals("")) {
						String extraText = emailEditText.getText().toString();
						String recipientString = "feedback@quizmaker.example";

						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("plain/text");
						intent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { recipientString });
						intent.putExtra(Intent.EXTRA_SUBJECT, "Brain Master");
						intent.putExtra(Intent.EXTRA_TEXT, extraText);
						// The chooser is started for a result with request code 1. The feedback
						// dialog is dismissed as soon as the chooser launches, not after any mail
						// is sent.
						startActivityForResult(
								Intent.createChooser(intent, "Send mail"), 1);
						feedbackdialog.dismiss();

					} else {
                                // A separate alert dialog, cancelable by default, closed by its OK
                                // button.
                                final Dialog feedalertDialog = new Dialog(
                                                GameMenuActivity.this);
                                feedalertDialog.getWindow().requestFeature(
                                                Window.FEATURE_NO_TITLE);
                                feedalertDialog.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));
                                feedalertDialog.setContentView(R.layout.dialog_add_contact_green);
                                Button btnDialogOK = feedalertDialog
                                                .findViewById(R.id.btnDialogOK);
                                btnDialogOK.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                                feedalertDialog.dismiss();
                                        }
                                });
                                feedalertDialog.show();
                        }

				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					feedbackdialog.dismiss();
				}
			});
			feedbackdialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts AppFinishActivity with CLEAR_TOP, so an instance already in the task is reused and
	 * the activities above it are removed, then finishes the menu.
	 */
	private void openExit() {
		Intent exitIntent = new Intent(this, AppFinishActivity.class);
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(exitIntent);
		overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		finish();
	}

}
