/*
 * Runs one timed quiz round. onCreate draws ten questions from StartQuizActivity's shared question
 * bank into mQuiz, starts a countdown of the length passed as "countertime", and shows the first
 * question. Tapping an option plays a chime, locks all four options, checks the choice with
 * Quiz.evaluateAnswer, shows a toast and reveals the next button. The next button advances to a
 * new question and resets the options. The round ends in ScoreActivity when the timer runs out or
 * when mQuiz has no next question.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midatix.brainmasterplus.dao.Question;
import com.midatix.brainmasterplus.parser.Quiz;
import com.midatix.brainmasterplus.util.Common;

public class QuizNewActivity extends Activity implements View.OnClickListener {
	MyCounter counter = null;
	/**
	 * Whole-round time in milliseconds. onCreate replaces it with the "countertime" extra, and
	 * getInt yields 0 when that extra is absent.
	 */
	int countertime = 1000;
	/**
	 * Number of the next question to display, starting at 1. It is incremented as each question is
	 * shown, so it reaches 11 once the tenth is on screen.
	 */
	int questionNo = 1;
	/**
	 * Gates the next button: it is set by any option tap and cleared when a new question is shown.
	 */
	boolean isOptionChecked = false;
	boolean isAnswerCorrect = false;
	String ans = "0";
	String correctanswer = "1";

	public static final String TAG = "QuizNewActivity";
	RadioButton rb1 = null;
	RadioButton rb2 = null;
	RadioButton rb3 = null;
	RadioButton rb4 = null;
	Button nextQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz);
		String quiz = getIntent().getExtras().getString("quiz");
		countertime = getIntent().getExtras().getInt("countertime");
		TextView lblQuizName = findViewById(R.id.lblQuizName);
		lblQuizName.setText(quiz);
		rb1 = findViewById(R.id.mRadioButton1);
		rb2 = findViewById(R.id.mRadioButton2);
		rb3 = findViewById(R.id.mRadioButton3);
		rb4 = findViewById(R.id.mRadioButton4);
		nextQuestion = findViewById(R.id.mNextQuestion);
		nextQuestion.setVisibility(View.GONE);
		nextQuestion.setOnClickListener(this);

		// StartQuizActivity.mQuestionBank must already hold a question bank before this screen
		// starts. The timer starts before the first question is shown.
		mQuiz = StartQuizActivity.mQuestionBank.prepareQuiz(10);
		counter = new MyCounter(countertime, 1000);
		counter.start();
		showNextQuestion();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here keeps onFinish from launching ScoreActivity while this screen is in the
		// background.
		counter.cancel();
	}

	protected class MyCounter extends CountDownTimer {

		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Time running out ends the round no matter how many questions were answered.
		 */
		@Override
		public void onFinish() {
			((TextView) findViewById(R.id.timer)).setText("0");
			Intent intentScore = new Intent(QuizNewActivity.this,
					ScoreActivity.class);
			startActivity(intentScore);
			QuizNewActivity.this.finish();
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			TextView timeDisplay = findViewById(R.id.timer);
			// Integer division drops the remainder, so 9500 ms left shows "9".
			timeDisplay.setText("" + millisUntilFinished / 1000);
		}

	}

	public void showNextQuestion() {
		isOptionChecked = false;
		nextQuestion.setVisibility(View.GONE);
		question = mQuiz.getNextQuestion();
		if (question != null) {
			TextView textView = findViewById(R.id.mTextView);
			textView.setText(question.getText());
			TextView ques = findViewById(R.id.quesno);
			// Post-increment shows the current number first: with questionNo 3 the label reads
			// "3/10" and questionNo becomes 4.
			ques.setText(questionNo++ + "/10");
			rb1.setText(" " + question.getAnswer1());
			rb2.setText(" " + question.getAnswer2());
			rb3.setText(" " + question.getAnswer3());
			rb4.setText(" " + question.getAnswer4());
			correctanswer = question.getCorrect();
			rb1.setOnClickListener(this);
			rb2.setOnClickListener(this);
			rb3.setOnClickListener(this);
			rb4.setOnClickListener(this);

			// After the tenth question is shown, questionNo is 11, so the button is relabelled.
			// Pressing it calls showNextQuestion again, and when mQuiz has no question left the
			// else branch ends the round.
			if (questionNo == 11) {
				nextQuestion.setText("Show my Score");
			}

		} else {
			// The timer is cancelled before leaving, so its onFinish cannot start ScoreActivity a
			// second time.
			counter.cancel();
			Intent intentScore = new Intent(QuizNewActivity.this,
					ScoreActivity.class);
			startActivity(intentScore);
			QuizNewActivity.this.finish();
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
	}

	/**
	 * Runs after showNextQuestion. It clears the selection, re-enables the options locked by
	 * checkAnswer and restores the background that a wrong answer turned red.
	 */
	private void resetAnswer() {
		((RadioGroup) findViewById(R.id.radioGroup)).clearCheck();
		rb1.setEnabled(true);
		rb1.setBackgroundResource(R.drawable.bg_answer);
		rb2.setEnabled(true);
		rb2.setBackgroundResource(R.drawable.bg_answer);
		rb3.setEnabled(true);
		rb3.setBackgroundResource(R.drawable.bg_answer);
		rb4.setEnabled(true);
		rb4.setBackgroundResource(R.drawable.bg_answer);
	}

	// ==============QUIZ ALGO========================
	
	Quiz mQuiz;

	Question question;

	@Override
	public void onClick(View v) {

		if (v.equals(rb1)) {
			checkAnswer(rb1);
			isOptionChecked = true;
			nextQuestion.setVisibility(View.VISIBLE);
		}
		if (v.equals(rb2)) {
			checkAnswer(rb2);
			isOptionChecked = true;
			nextQuestion.setVisibility(View.VISIBLE);
		}
		if (v.equals(rb3)) {
			checkAnswer(rb3);
			isOptionChecked = true;
			nextQuestion.setVisibility(View.VISIBLE);
		}
		if (v.equals(rb4)) {
			checkAnswer(rb4);
			isOptionChecked = true;
			nextQuestion.setVisibility(View.VISIBLE);
		}
		// Next taps are ignored until an option has been chosen for the current question.
		if (v.equals(nextQuestion) && isOptionChecked) {
			showNextQuestion();
			resetAnswer();
		}
	}

	/**
	 * Disabling all four options allows one answer per question. ans is the button's text, which
	 * includes the leading space added in showNextQuestion, and it is compared through
	 * evaluateAnswer with the stored correct answer.
	 */
	private void checkAnswer(RadioButton radioButton) {
		playSound();
		rb1.setEnabled(false);

		rb2.setEnabled(false);
		rb3.setEnabled(false);
		rb4.setEnabled(false);
		ans = (String) radioButton.getText();
		isAnswerCorrect = Quiz.evaluateAnswer(question, ans, correctanswer);
		if (!isAnswerCorrect) {
			radioButton.setBackgroundResource(R.color.red);
			Common.displayWrongShortToast(QuizNewActivity.this, "Wrong");
		} else {
			Common.displayRightShortToast(QuizNewActivity.this, "Correct");
		}
	}

	public void playSound() {

		MediaPlayer mediaPlayer = new MediaPlayer();
		// This first player is never used, so it is released at once.
		mediaPlayer.release();
		// A new player is created per answer and started once created, as create returns it
		// prepared; it releases itself when playback completes.
		MediaPlayer iphoneChimes = MediaPlayer.create(QuizNewActivity.this,
				R.raw.chimes);

		if (iphoneChimes.isPlaying()) {
			iphoneChimes.stop();
		}
		// With looping off, playback completes once, so the completion listener below runs and
		// releases the player.
		iphoneChimes.setLooping(false);
		iphoneChimes.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
				Log.v(TAG, "onCompletion called");
			}
		});
		iphoneChimes.start();

	}

}
