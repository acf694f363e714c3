/*
 * Drives a TheoryStudyTestActivity through whole 26-question timed tests under Robolectric. It
 * checks the pass mark between four and five mistakes, the result dialog and timer colour, and the
 * review colours. It also checks what scoring writes to TSData.fail_streak, the database counters
 * and the analytics hits. JUnit makes a new instance for each test, so the field initializers give
 * every test a freshly set-up activity. TSData.fail_streak is static and outlives that, so tests
 * that need a known starting streak reset it first. Time moves only when the main looper is idled,
 * which runs the activity's posted timer work.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;
import com.mimerix.drivetest.model.Question;
import com.mimerix.drivetest.util.TSData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TimedTestTest {
    /**
     * setup() takes the activity through create, start and resume, so the views and the first
     * question exist before any test line runs.
     */
    private final ActivityController<TheoryStudyTestActivity> controller =
            Robolectric.buildActivity(TheoryStudyTestActivity.class).setup();
    private final TheoryStudyTestActivity activity = controller.get();
    /**
     * The array is filled after setup so the button fields are already set; index i here is the
     * same answer index that Question.isTrue and isAnswered take.
     */
    private final Button[] buttons = {activity.answer1, activity.answer2, activity.answer3};

    /**
     * Picks through the buttons: the correct answers, or for the first `mistakes` questions one
     * wrong answer.
     */
    private void answerAll(int mistakes) {
        for (int q = 0; q < 26; q++) {
            // Checks that each nextQuestion call moved current on by exactly one.
            assertEquals(q, activity.current);
            Question question = activity.questions[q];
            for (int i = 0; i < 3; i++) {
                // With mistakes 4, question 2 clicks its first wrong answer and breaks, giving
                // exactly one wrong pick; question 5 clicks every correct answer, so a question
                // with several right answers is fully answered.
                if (q < mistakes ? !question.isTrue(i) : question.isTrue(i)) {
                    buttons[i].performClick();
                    if (q < mistakes) {
                        break;
                    }
                }
            }
            activity.nextQuestion(null);
        }
    }

    private int background(Button button) {
        // getCreatedFromResId returns the drawable resource the background was loaded from, so
        // button states can be compared as R.drawable ids.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void testOf26QuestionsPassesWithFourMistakesAndIsReviewed() {
        HashSet<Integer> ids = new HashSet<Integer>();
        for (Question q : activity.questions) {
            ids.add(q.id);
        }
        // A set of 26 ids proves the 26 questions drawn are all different.
        assertEquals(26, ids.size());
        assertEquals("Question 1 of 26", activity.top_text.getText().toString());
        assertEquals(activity.questions[0].hasImage() ? View.VISIBLE : View.GONE, activity.image.getVisibility());
        // Idling 61 seconds runs the timer's posted ticks; the countdown must then read 28:50 to
        // 28:59, which leaves slack for when the ticks land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.timer.getText().toString().matches("28:5\\d"));

        activity.answer1.performClick();
        assertEquals(R.drawable.button_selected, background(activity.answer1));
        // A second click on a picked answer takes the pick back, so question 0 is unanswered again
        // before answerAll starts.
        activity.answer1.performClick();
        assertEquals(R.drawable.button_normal, background(activity.answer1));
        assertFalse(activity.questions[0].isAnswered(0));

        // Questions 0 to 3 get one wrong pick each, and the rest get all their correct answers.
        answerAll(4);
        activity.findViewById(R.id.finish).performClick();
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Passed. You have 4 mistakes", shadowOf(result).getMessage().toString());
        // Once the test is finished, the timer view shows the mistake count instead of the time,
        // green on a pass.
        assertEquals("4 mistakes", activity.timer.getText().toString());
        assertEquals(Color.GREEN, activity.timer.getCurrentTextColor());
        assertEquals(0, TSData.fail_streak);
        // The assertions take counters index 0 as right answers and index 1 as wrong ones:
        // question 0 was missed and question 4 answered right.
        assertEquals(0, StudyTest.counters(activity.db, activity.questions[0].id)[0]);
        assertEquals(1, StudyTest.counters(activity.db, activity.questions[0].id)[1]);
        assertEquals(1, StudyTest.counters(activity.db, activity.questions[4].id)[0]);
        Map<String, String> event = null;
        // Every hit is scanned and the last one labelled with question 0's id is kept; if none
        // matches, event stays null and the assertion below fails with a NullPointerException.
        for (Map<String, String> hit : ((TSApp) activity.getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER).getHits()) {
            if (("" + activity.questions[0].id).equals(hit.get("label"))) {
                event = hit;
            }
        }
        assertEquals("a wrong answer's event", "false", event.get("action"));

        Question first = activity.questions[0];
        for (int i = 0; i < 3; i++) {
            // In review, correct answers show answer_correct, a wrong pick shows answer_wrong, and
            // an untouched wrong answer stays button_normal.
            int expected = first.isTrue(i) ? R.drawable.answer_correct
                    : first.isAnswered(i) ? R.drawable.answer_wrong : R.drawable.button_normal;
            assertEquals(expected, background(buttons[i]));
        }

        // After the result dialog is closed, finishing again ends this activity and starts a new
        // TheoryStudyTestActivity.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(TheoryStudyTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveMistakesFailAndStreakGrows() {
        // The streak is static and can carry over from other tests, so it is reset to make the
        // expected 1 exact.
        TSData.fail_streak = 0;
        answerAll(5);
        activity.finishTest(null);
        // Five mistakes is one past the pass mark, so the dialog reads Failed, the timer turns red
        // and the streak grows.
        assertEquals("Failed. You have 5 mistakes",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Color.RED, activity.timer.getCurrentTextColor());
        assertEquals(1, TSData.fail_streak);
    }

    @Test
    public void unansweredFinishAsksFirst() {
        // With nothing answered, finishing asks first, and the negative button keeps the test
        // running.
        activity.finishTest(null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop the test", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.finish);
        activity.finishTest(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts; the 26 unanswered questions then all
        // count as mistakes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed. You have 26 mistakes",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backAsksFirstAndLeavingStopsTheClock() {
        TSData.fail_streak = 0;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Destroying the activity and then idling 31 minutes, past the time limit, shows that
        // leaving stops the clock, because a timeout would have set finish and changed the streak.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse("an abandoned test is not scored", activity.finish);
        assertEquals(0, TSData.fail_streak);
    }

    @Test
    public void timeOutFinishesTheTest() {
        // 31 minutes passes the time limit, so the clock alone finishes and scores the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertTrue(activity.finish);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("Out of time \n\nFailed"));
    }
}
