/*
 * Holds one multiple-choice question: its text, four answer strings and the correct answer string,
 * all fixed at construction.
 */
package com.midatix.brainmasterplus.dao;

public class Question {
    private String mText;
    private String  mAnswer1;
    private String  mAnswer2;
    private String mAnswer3;
    private String mAnswer4;
    private String mCorrectAnswer; 
     
    public Question(String text, String ans1, String ans2, String ans3,String ans4, String correct) {
        mText = text;
        mAnswer1 = ans1;
        mAnswer2 = ans2;
        mAnswer3 = ans3;
        mAnswer4 = ans4;
        mCorrectAnswer = correct;
    }
 
    public String getText() {
    	return mText;
    }
    
    public String getAnswer1() {
        return mAnswer1;
    }
    
    public String getAnswer2() {
        return mAnswer2;
    }
    
    public String getAnswer3() {
        return mAnswer3;
    }
    
    public String getAnswer4() {
        return mAnswer4;
    }
    
    
    public String getCorrect() {
        return mCorrectAnswer;
    }
   
    /**
     * Exact, case-sensitive comparison with no trimming, unlike Quiz.evaluateAnswer, which trims
     * both sides; a null answer throws NullPointerException.
     */
    public boolean isCorrect(String answer) {
    	  return answer.equals(mCorrectAnswer);
    }
}
