/*
 * Robolectric tests of the launch path and of the generated resource table. The first test moves
 * the main looper's clock through the starter splash and the second splash into the game menu.
 * Robolectric only records the intents that activities start, so each next activity is started by
 * hand from the intent the previous one recorded. The second test walks the int fields of R's
 * nested classes and checks that each packaged resource maps name to id and id to name.
 * QuizFlowTest reuses the static helpers.
 */
package com.midatix.brainmasterplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gives every media source a known length of 100 ms with no preparation delay, so
     * ShadowMediaPlayer can prepare and play sounds instead of failing on an unknown source.
     */
    static void knowMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task that falls due in that
     * span, which fires postDelayed callbacks such as the splash timers.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the activity named by the intent's component through create, start, resume and
     * visible, so a recorded intent can be played forward. The cast is unchecked, so the caller's
     * target type must match that component.
     */
    static <T extends Activity> T start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the first child of the content frame as a TextView, so this works only for screens
     * whose layout root is a TextView.
     */
    private static CharSequence shownText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText();
    }

    @Test
    public void launcherShowsBothSplashScreensThenTheMenu() throws Exception {
        knowMediaInfo();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStarterActivity starter = start(launch);
        assertEquals(app.getString(R.string.app_name), shownText(starter));
        assertTrue("start sound plays", starter.mp.isPlaying());

        // 100 ms before the delay ends nothing has been started yet; the next 100 ms reach the
        // delay exactly and fire the task.
        idle(AppStarterActivity.SPLASH_DISPLAY_TIME - 100);
        assertNull(shadowOf(starter).getNextStartedActivity());
        idle(100);
        Intent second = shadowOf(starter).getNextStartedActivity();
        assertTrue(starter.isFinishing());
        DZOSplashActivity splash = start(second);
        assertEquals(app.getString(R.string.powered_by), shownText(splash));

        idle(AppStarterActivity.SPLASH_DISPLAY_TIME);
        assertTrue(splash.isFinishing());
        GameMenuActivity menu = start(shadowOf(splash).getNextStartedActivity());
        StringBuilder labels = new StringBuilder("Game menu:");
        for (int id : new int[] {R.id.btnMathQuiz, R.id.btnFlagQuiz, R.id.btnCapitalQuiz,
                R.id.btnCurrencyQuiz, R.id.btnkidsQuiz, R.id.btnGeographyQuiz}) {
            CharSequence label = ((TextView) menu.findViewById(id)).getText();
            assertTrue(label.length() > 0);
            labels.append("\n  [").append(label).append("]");
        }
        System.out.println(labels);
    }

    @Test
    public void everyShippedResourceHasItsRNameAndNumber() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int shipped = 0;
        // Each nested class of R holds the ids of one resource type. styleable is skipped because
        // its int fields are attribute indices, not resource ids, and its int[] fields already
        // fail the type check.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                if (field.getType() != int.class || type == R.styleable.class) {
                    continue;
                }
                String name = field.getName();
                int id = field.getInt(null);
                int found = res.getIdentifier(name, type.getSimpleName(), "com.midatix.brainmasterplus");
                // getIdentifier returns 0 for names the packaged resources lack, so those fields
                // are skipped rather than failed. The final assertion makes sure the loop did not
                // skip them all.
                if (found != 0) {
                    assertEquals(type.getSimpleName() + "/" + name, id, found);
                    assertEquals("com.midatix.brainmasterplus:" + type.getSimpleName() + "/" + name,
                            res.getResourceName(id));
                    shipped++;
                }
            }
        }
        assertTrue(shipped > 0);
    }
}
