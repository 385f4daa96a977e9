/*
 * Robolectric tests of a quiz round from the menu to the score, plus unit checks of the XML
 * question bank, the answer counters, Question and the Common helpers. The round tests hand each
 * recorded intent to LaunchTest.start and move the looper with LaunchTest.idle, so timers, blinks
 * and media release run at known points. Quiz keeps its counters in static fields, so tests either
 * set them first or expect prepareQuiz to clear them. The question bank is read through
 * StartQuizActivity's static field after an intro screen has loaded it.
 */
package com.midatix.brainmasterplus;

import static com.midatix.brainmasterplus.LaunchTest.idle;
import static com.midatix.brainmasterplus.LaunchTest.knowMediaInfo;
import static com.midatix.brainmasterplus.LaunchTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.midatix.brainmasterplus.dao.Question;
import com.midatix.brainmasterplus.parser.QuestionBank;
import com.midatix.brainmasterplus.parser.Quiz;
import com.midatix.brainmasterplus.util.Common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Opens the intro as the menu would, with a quiz_type code and an asset file name in the
     * extras, and returns it after setup.
     */
    private static StartQuizActivity intro(String type, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartQuizActivity.class)
                .putExtra("quiz_type", type).putExtra("quiz_name", file);
        return Robolectric.buildActivity(StartQuizActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the latest toast through its view, so it works only when that view is a TextView, as
     * the assertions here expect.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void menuButtonsOpenTheIntroWithTheirTypeAndFile() {
        GameMenuActivity menu = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        // Each row pairs a menu button with the type code and the asset file that its click must
        // put into the intent.
        Object[][] buttons = {{R.id.btnMathQuiz, "2", "childques.xml"},
                {R.id.btnFlagQuiz, "1", "quizInfo.xml"}, {R.id.btnCapitalQuiz, "6", "quiz2Info.xml"},
                {R.id.btnCurrencyQuiz, "5", "currency.xml"}, {R.id.btnkidsQuiz, "3", "science.xml"},
                {R.id.btnGeographyQuiz, "4", "Geography_Quiz.xml"}};
        for (Object[] button : buttons) {
            // The shadow yields started intents in order, so reading one right after each click
            // ties that intent to its button.
            menu.findViewById((Integer) button[0]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(StartQuizActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(button[1], intent.getStringExtra("quiz_type"));
            assertEquals(button[2], intent.getStringExtra("quiz_name"));
        }
    }

    @Test
    public void introShowsItsTypeBlinksLoadsItsFileAndStartsTheRound() throws Exception {
        StartQuizActivity intro = intro("4", "Geography_Quiz.xml");
        assertEquals("Welcome in BrainMaster Geography quiz", text(intro, R.id.lblBlinkingText));
        assertEquals("Begin Geography Quiz", text(intro, R.id.btnStartQuiz));
        View blinking = intro.findViewById(R.id.lblBlinkingText);
        // The label blinks every 500 ms: the first tick hides it and the second shows it again.
        idle(500);
        assertEquals(View.INVISIBLE, blinking.getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, blinking.getVisibility());

        // The raw asset is read so that each dealt question's text can be checked as a text
        // attribute literally present in the file.
        String file = new String(intro.getAssets().open("Geography_Quiz.xml").readAllBytes(), "UTF-8");
        // Nonzero counters set before prepareQuiz let the next assertion show that preparing a
        // quiz resets both to zero.
        Quiz.mNofCorrectQuestions = 3;
        Quiz.mNofIncorrectQuestions = 4;
        Quiz quiz = StartQuizActivity.mQuestionBank.prepareQuiz(10);
        assertEquals(0, Quiz.getCorrectAnswers() + Quiz.mNofIncorrectQuestions);
        Set<String> texts = new HashSet<>();
        // getNextQuestion returns null once the dealt questions run out; ten distinct texts show
        // that 10 questions were dealt with no repeat.
        for (Question q = quiz.getNextQuestion(); q != null; q = quiz.getNextQuestion()) {
            assertTrue(file.contains("text=\"" + q.getText() + "\""));
            texts.add(q.getText());
        }
        assertEquals(10, texts.size());

        intro.findViewById(R.id.btnStartQuiz).performClick();
        Intent round = shadowOf(intro).getNextStartedActivity();
        assertEquals(QuizNewActivity.class.getName(), round.getComponent().getClassName());
        assertEquals("Geography Quiz", round.getStringExtra("quiz"));
        // The Geography round gets 180 seconds in milliseconds plus 1.
        assertEquals(180 * 1000 + 1, round.getIntExtra("countertime", 0));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void roundJudgesEachAnswerAndEndsOnTheScore() throws Exception {
        knowMediaInfo();
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates, so the test can see the chime play and later
        // check that each player was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        StartQuizActivity intro = intro("2", "childques.xml");
        intro.findViewById(R.id.btnStartQuiz).performClick();
        QuizNewActivity round = start(shadowOf(intro).getNextStartedActivity());
        RadioButton[] options = {round.rb1, round.rb2, round.rb3, round.rb4};
        assertEquals("Child Math Quiz", text(round, R.id.lblQuizName));

        // The round begins with a click on Next; after it the counter reads 1/10.
        round.nextQuestion.performClick();
        assertEquals("1/10", text(round, R.id.quesno));
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", text(round, R.id.quesno));
            assertEquals(n == 10 ? "Show my Score" : "Next", round.nextQuestion.getText().toString());
            assertEquals(View.GONE, round.nextQuestion.getVisibility());
            RadioButton right = null;
            RadioButton wrong = null;
            // The option whose trimmed label equals the correct answer is the right one. wrong
            // ends as the last of the other options.
            for (RadioButton option : options) {
                assertTrue(option.isEnabled());
                if (option.getText().toString().trim().equals(round.question.getCorrect())) {
                    right = option;
                } else {
                    wrong = option;
                }
            }
            // players is cleared so the chime check sees only players created by this answer.
            // Questions 1 to 3 are answered right and 4 to 10 wrong, which gives 3 right and 7
            // wrong at the end.
            players.clear();
            (n <= 3 ? right : wrong).performClick();
            assertTrue("chime plays", players.stream().anyMatch(MediaPlayer::isPlaying));
            // knowMediaInfo gives each clip 100 ms, so after 200 ms every answer player must be in
            // END, the state after release.
            idle(200);
            assertTrue("answer players released", players.stream()
                    .allMatch(player -> shadowOf(player).getState() == ShadowMediaPlayer.State.END));
            // After an answer, all four options stay disabled until the next question.
            for (RadioButton option : options) {
                assertFalse(option.isEnabled());
            }
            if (n <= 3) {
                assertEquals("Correct", toastText());
            } else {
                assertEquals("Wrong", toastText());
                // A wrong choice is marked by a red ColorDrawable background on the clicked
                // option.
                assertEquals(round.getColor(R.color.red), ((ColorDrawable) wrong.getBackground()).getColor());
            }
            assertEquals(View.VISIBLE, round.nextQuestion.getVisibility());
            round.nextQuestion.performClick();
        }

        // On the tenth question the button reads "Show my Score"; clicking it starts ScoreActivity
        // and finishes the round.
        ScoreActivity score = start(shadowOf(round).getNextStartedActivity());
        assertTrue(round.isFinishing());
        assertEquals("Right answers: 3", text(score, R.id.lblCorrectAnswer));
        assertEquals("Wrong answers: 7", text(score, R.id.lblWrongAnswer));
        assertEquals("Your score: 3/10", text(score, R.id.lblYourScore));
        score.findViewById(R.id.btnCloseScore).performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void endOfTheTimeOpensTheScore() throws Exception {
        StartQuizActivity intro = intro("1", "quizInfo.xml");
        intro.findViewById(R.id.btnStartQuiz).performClick();
        QuizNewActivity round = start(shadowOf(intro).getNextStartedActivity());
        // No score screen opens by 299 seconds. Two more seconds cross this quiz's time limit, so
        // the round opens the score with the timer at 0 and finishes.
        idle(299 * 1000);
        assertEquals(null, shadowOf(round).getNextStartedActivity());
        idle(2000);
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(round).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", text(round, R.id.timer));
        assertTrue(round.isFinishing());
    }

    @Test
    public void questionBankReadsEveryAttribute() {
        QuestionBank bank = new QuestionBank();
        // The attributes appear in reverse order, so the assertion shows that each one is read by
        // its name rather than its position.
        bank.getQuestionsFromXml("<quiz><question correct=\"Red\" answer4=\"Red\" answer3=\"Blue\""
                + " answer2=\"Green\" answer1=\"Gold\" text=\"Colour of blood?\"/></quiz>");
        Question q = bank.prepareQuiz(1).getNextQuestion();
        assertEquals("Colour of blood?", q.getText());
        assertEquals("Gold Green Blue Red Red", q.getAnswer1() + " " + q.getAnswer2() + " "
                + q.getAnswer3() + " " + q.getAnswer4() + " " + q.getCorrect());
    }

    @Test
    public void evaluateAnswerTrimsAndCounts() {
        Quiz.mNofCorrectQuestions = 0;
        Quiz.mNofIncorrectQuestions = 0;
        // evaluateAnswer trims both sides but compares with case: the padded pair matches, while
        // "paris" against "Paris" counts as wrong. That gives 1 right and 2 wrong.
        assertTrue(Quiz.evaluateAnswer(null, " Paris", "Paris "));
        assertFalse(Quiz.evaluateAnswer(null, " Lyon", "Paris"));
        assertFalse(Quiz.evaluateAnswer(null, "paris", "Paris"));
        assertEquals(1, Quiz.getCorrectAnswers());
        assertEquals(2, Quiz.mNofIncorrectQuestions);
    }

    @Test
    public void helpersToastCheckTheNetworkAndMatchAnswers() {
        Context app = RuntimeEnvironment.getApplication();
        Common.displayLongToast(app, "Long one");
        assertEquals("Long one", toastText());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Common.displayShortToast(app, "Short one");
        assertEquals("Short one", toastText());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network isOnline is false; a network that is still CONNECTING already
        // counts as online.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Common.isOnline(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(Common.isOnline(app));

        // Unlike evaluateAnswer, Question.isCorrect does not trim, so " 4" fails.
        Question q = new Question("2 + 2 = ?", "3", "4", "5", "6", "4");
        assertTrue(q.isCorrect("4"));
        assertFalse(q.isCorrect(" 4"));
    }
}
