/*
 * Shows the start screen for one quiz type: it reads the type code and asset file name from the
 * launching intent, then sets the welcome text, button label, quiz name and time limit for that
 * type. It blinks the welcome text and loads the questions from the asset into the shared static
 * bank. Tapping the start button hands the quiz name and time limit to QuizNewActivity and closes
 * this screen. The file name must be read before init runs, because setScreenText parses that
 * file.
 */
package com.midatix.brainmasterplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midatix.brainmasterplus.parser.QuestionBank;
import com.midatix.brainmasterplus.util.BlinkText;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class StartQuizActivity extends Activity implements View.OnClickListener{
	TextView lblBlinkingText;
	Button btnStartQuiz;
	String quizType;
	String quizName;
	String quizFileName;
	
	/**
	 * Visibility phase for the blinking label, flipped on each run of the blink runnable, so the
	 * label alternates INVISIBLE then VISIBLE, starting with INVISIBLE.
	 */
	boolean blinkOn = false;
	int countertime=0;
	
	/**
	 * Static, so the parsed questions outlive this activity instance and stay reachable from other
	 * classes after finish().
	 */
	public static QuestionBank mQuestionBank;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 
		 // Both extras must be present: a missing extras bundle makes this line throw, and a null
		 // quiz type makes setScreenText throw NullPointerException.
		 quizType = getIntent().getExtras().getString("quiz_type");
		 quizFileName = getIntent().getExtras().getString("quiz_name");
		   
		Log.v("quizType -  ",quizType + "," + quizFileName);
		 init();
		   
	}
	
	public void init()
	{
		setContentView(R.layout.start_quiz);
		lblBlinkingText=findViewById(R.id.lblBlinkingText);
		btnStartQuiz=findViewById(R.id.btnStartQuiz);
		btnStartQuiz.setOnClickListener(this);
		setScreenText(quizType);
	}
	
	private void setScreenText(String mQuizType)
	{
		if(mQuizType.equals("2"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster Child Math quiz");
			btnStartQuiz.setText("Begin Math Quiz");
			quizName = "Child Math Quiz";
			// Time limit in milliseconds, here 180 * 1000 + 1 = 180001, one past three minutes. A
			// type other than "1" to "6" leaves quizName null and countertime 0.
			countertime = 180*1000+1;
		}
		else if(mQuizType.equals("1"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster Adult Math quiz");
			btnStartQuiz.setText("Begin Adult Math Quiz");
			quizName = "Adult Math Quiz";
			// 300 * 1000 + 1 = 300001 ms, one past five minutes; every other known type gets
			// 180001.
			countertime = 300*1000+1;
		}
		else if(mQuizType.equals("6"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster Capital quiz");
			btnStartQuiz.setText("Begin Capital Quiz");
			quizName = "World Capital Quiz";
			countertime = 180*1000+1;
		}
		else if(mQuizType.equals("5"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster GK quiz");
			btnStartQuiz.setText("Begin GK Quiz");
			quizName = "GK Quiz";
			countertime = 180*1000+1;
		}
		else if(mQuizType.equals("3"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster Child Science quiz");
			btnStartQuiz.setText("Begin Child Science Quiz");
			quizName = "Science Quiz";
			countertime = 180*1000+1;
		}
		
		else if(mQuizType.equals("4"))
		{
			lblBlinkingText.setText("Welcome in BrainMaster Geography quiz");
			btnStartQuiz.setText("Begin Geography Quiz");
			quizName = "Geography Quiz";
			countertime = 180*1000+1;
		}
		
		startBlinkingText();
		
		// Any failure to open or read the asset yields an empty string, which does not parse, so
		// mQuestionBank stays empty.
		String xmlInfo = getXmlInfo(quizFileName);
		mQuestionBank = new QuestionBank();
		mQuestionBank.clear();
		mQuestionBank.getQuestionsFromXml(xmlInfo);
	}
	
	
	
	 
	String getXmlInfo(String quizFileName){
    	
    	try {
    		
    		// readLine strips line endings, so the lines are joined with nothing between them.
    		BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(quizFileName)));
    	    StringBuilder sb = new StringBuilder();
    	    String lineInfo;
    	    while( (lineInfo = br.readLine()) != null ) {
    	        sb.append(lineInfo);
    	    }
    	    String xmlInfo = sb.toString();
    	    br.close();
    	    return xmlInfo;
    	} catch(Exception e) {}
    	return "";
    }
	
	private void startBlinkingText() {
		
		BlinkText tmrBlink = new BlinkText(500, new Runnable() {
        	
        	public void run() {
				if (blinkOn) {
					lblBlinkingText.setVisibility(View.VISIBLE);
				} else {
					lblBlinkingText.setVisibility(View.INVISIBLE);
				}
				blinkOn = ((blinkOn) ? false : true);
			}
		});
		
		tmrBlink.start();
	}

	@Override
	public void onClick(View v) {
			
		if(v.equals(btnStartQuiz))
		{			
			Intent intentQuiz = new Intent(StartQuizActivity.this, QuizNewActivity.class);
			intentQuiz.putExtra("quiz", quizName);
			intentQuiz.putExtra("countertime", countertime);
			
			startActivity(intentQuiz);
			// finish() removes this screen, so Back from the quiz does not return here; the
			// transition override applies to this start and finish pair.
			finish();
			overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
		}
		
	}

}
