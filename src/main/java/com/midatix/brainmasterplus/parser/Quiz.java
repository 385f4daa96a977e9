/*
 * Holds the questions of one quiz with a read cursor and keeps the answer tallies. The question
 * list and counters are static, so every Quiz instance shares them while each has its own mIndex;
 * clear on any instance empties the list for all.
 */
package com.midatix.brainmasterplus.parser;

import com.midatix.brainmasterplus.dao.Question;

import java.util.ArrayList;

public class Quiz {
    private static ArrayList<Question> mQuestions = new ArrayList<Question>();
    private int mIndex = 0;
    public static int mNofCorrectQuestions = 0;
    public static int mNofIncorrectQuestions = 0;
    static boolean flg = false;
     
    public void add(Question question) {
        mQuestions.add(question);
    }
     
    public void clear() {
        mQuestions.clear();
    }
     
    // Returns true if the answer is correct, false otherwise
    public static boolean evaluateAnswer(Question question, String answer,String corAns) {
        
        // Both strings are trimmed first, so " 12 " matches "12"; each call bumps exactly one
        // counter.
        if(answer.trim().equals(corAns.trim())) {
            mNofCorrectQuestions++;  
            flg=true;
        }else {
        	mNofIncorrectQuestions++;
        	flg=false;
        }
        return flg;
    }
     
    /**
     * Returns each question once in list order, then null once mIndex reaches the size.
     */
    public Question getNextQuestion() {
        Question question = null;
        if(mIndex < mQuestions.size()) {
            question = mQuestions.get(mIndex);
            mIndex++;
        }
        return question;
    }
     
    public static int getCorrectAnswers() {
        return mNofCorrectQuestions;
    }
    public static int getTotalQuestions()
    {
    	return	mQuestions.size();
    }
}
