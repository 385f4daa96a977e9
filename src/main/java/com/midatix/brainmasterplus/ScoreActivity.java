/*
 * Fills three labels once in onCreate from the static Quiz counters of the last round, so later
 * changes to the counters do not show here. For example, 3 right and 7 wrong reads "Your score:
 * 3/10". A click on the close button finishes the screen.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midatix.brainmasterplus.parser.Quiz;

/**
 * Shows the counters of the round just played; closing it returns to the menu, since the quiz
 * screens finish themselves.
 */
public class ScoreActivity extends Activity implements View.OnClickListener {
	Button btnCloseScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		((TextView) findViewById(R.id.lblCorrectAnswer)).setText("Right answers: "
				+ Quiz.getCorrectAnswers());
		((TextView) findViewById(R.id.lblWrongAnswer)).setText("Wrong answers: "
				+ Quiz.mNofIncorrectQuestions);
		((TextView) findViewById(R.id.lblYourScore)).setText("Your score: "
				+ Quiz.getCorrectAnswers() + "/" + Quiz.getTotalQuestions());
		btnCloseScore = findViewById(R.id.btnCloseScore);
		btnCloseScore.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only btnCloseScore finishes the screen; finishing returns to whatever activity lies
		// below in the back stack.
		if (v.equals(btnCloseScore)) {
			finish();
		}
	}
}
