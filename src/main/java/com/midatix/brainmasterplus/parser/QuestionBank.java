/*
 * Collects Question objects parsed from an XML string and draws a quiz from them.
 * getQuestionsFromXml replaces the bank's contents with one Question per question element.
 * prepareQuiz then reorders the bank in place, resets Quiz's shared score counters and copies the
 * first questions into a Quiz.
 */
package com.midatix.brainmasterplus.parser;

import android.util.Log;
import android.util.Xml;

import com.midatix.brainmasterplus.dao.Question;

import java.util.ArrayList;
import java.util.Random;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QuestionBank {
    private ArrayList<Question> mQuestions = new ArrayList<Question>();
     
    public static final String TAG = "Question Bank";
     
    public void add(Question question) {
        mQuestions.add(question);
    }
     
    public void clear() {
        mQuestions.clear();
    }
     
    /** Prepare a quiz from the question bank */
    public Quiz prepareQuiz(int nofQuestions) {
        Quiz quiz = new Quiz();
        quiz.clear();
        // The counters are static on Quiz and shared by every instance, so they are zeroed here
        // for each newly prepared quiz.
        Quiz.mNofCorrectQuestions = 0;
        Quiz.mNofIncorrectQuestions = 0;
         
        Random rnd = new Random();
         
        int max = mQuestions.size();
             
        // Shuffle questions
        Question q;
        int questionNumber;
        int nofTimesToShuffle = 100;
        // Moves a randomly chosen question to the end of the list 100 times; for [A, B, C],
        // picking index 0 gives [B, C, A]. An empty bank makes nextInt(0) throw
        // IllegalArgumentException.
        for(int j = 0; j < nofTimesToShuffle; j++) {
        	questionNumber = rnd.nextInt(max);
        	Log.v(TAG, " " +  questionNumber);
        	q = mQuestions.remove(questionNumber);
        	mQuestions.add(q);
        }
             
        Log.i("qno ",""+max);
          
        // nofQuestions must not exceed the bank size, or get throws IndexOutOfBoundsException.
        for(int i = 0; i < nofQuestions; i++) {
        	quiz.add(mQuestions.get(i));
		}
     
        return quiz;
    }
     
     
    /** Read questions from an XML string */
    public void getQuestionsFromXml(final String xmlInfo) {
    	try {
    		clear();
    		Xml.parse(xmlInfo, new DefaultHandler() {
    			public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    				// Only question elements produce entries; attributes absent from the element
    				// stay empty strings and unknown attributes are ignored.
    				if (localName.equals("question") ) {
    					int nofAttributes = attributes.getLength();
    					String text = "";
    					String answer1="", answer2 = "", answer3 = "", answer4 = "", correct = "";
    					for(int i = 0; i < nofAttributes; i++) {
    						String attrName =  attributes.getLocalName(i);
    						String val = attributes.getValue(i);
    						if (attrName.equals("text")) {
    							text = val;
    						} else if (attrName.equals("answer1")) {
    							answer1 = val;
    						} else if (attrName.equals("answer2")) {
    							answer2 = val;
    						} else if (attrName.equals("answer3")) {
    							answer3 = val;
    						} else if (attrName.equals("answer4")) {
    							answer4 = val;
    						}  else if (attrName.equals("correct")) {
    							correct = val;
    						}
    					}
    					add(new Question(text, answer1, answer2, answer3, answer4, correct));
    				}
    			}
    		});
    	} catch (Exception e) {}
    }
}
