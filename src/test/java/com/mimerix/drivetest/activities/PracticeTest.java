/*
 * For each practice question, clicks every wrong answer first and expects the next button to stay
 * hidden. It then clicks the correct answers one by one and expects the button to appear only
 * after the last one. It repeats until a question with two correct letters has been seen or 200
 * rounds pass, and fails if none was seen.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mimerix.drivetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void nextShowsOnceEveryCorrectAnswerIsClicked() {
        TheoryStudyQuestionActivity activity = Robolectric.setupActivity(TheoryStudyQuestionActivity.class);
        TextView number = (TextView) activity.findViewById(R.id.tv_question_number);
        Button[] buttons = {activity.answer1, activity.answer2, activity.answer3};
        boolean sawTwoCorrect = false;
        for (int round = 1; round <= 200 && !sawTwoCorrect; round++) {
            assertEquals("Question " + round, number.getText().toString());
            assertEquals(View.INVISIBLE, activity.nextQuestion.getVisibility());
            // true_answer holds the correct letters, so length 2 means two correct answers, such
            // as "AC".
            sawTwoCorrect = activity.true_answer.length() == 2;
            for (int i = 0; i < 3; i++) {
                if (!activity.isTrue(i)) {
                    buttons[i].performClick();
                }
            }
            assertEquals("a wrong answer", View.INVISIBLE, activity.nextQuestion.getVisibility());
            // Counts down the correct answers still to click; next must become visible exactly
            // when this reaches 0.
            int left = activity.true_answer.length();
            for (int i = 0; i < 3; i++) {
                if (activity.isTrue(i)) {
                    buttons[i].performClick();
                    left--;
                    assertEquals(left == 0 ? View.VISIBLE : View.INVISIBLE, activity.nextQuestion.getVisibility());
                }
            }
            activity.nextQuestion.performClick();
        }
        assertTrue("no question with two correct answers was drawn", sawTwoCorrect);
    }
}
