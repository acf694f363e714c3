/*
 * Checks the study screen, built fresh for each test. Paging wraps round the licence's 34
 * questions, and the picture is shown only for a question that has one. Clicking an answer toasts
 * the verdict, tints the button, vibrates after a wrong pick and raises the good and wrong
 * counters in the questions table. The menu test covers rating, settings and the go-to dialog,
 * including inputs outside the range.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mimerix.drivetest.R;
import com.mimerix.drivetest.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /**
     * A field initializer, so JUnit builds a new activity for every test method.
     */
    private final TheoryStudyDBActivity activity = Robolectric.setupActivity(TheoryStudyDBActivity.class);

    /**
     * Reads the good and wrong counts of one question row; an id with no row makes getInt throw.
     */
    static int[] counters(SQLiteDatabase db, int id) {
        Cursor c = db.rawQuery("SELECT good, wrong FROM questions WHERE _id = ?", new String[]{"" + id});
        c.moveToFirst();
        int[] counters = {c.getInt(0), c.getInt(1)};
        c.close();
        return counters;
    }

    @Test
    public void studyPagesThroughTheLicenceAndMarksAnswers() {
        assertEquals("Question 1 of 34", activity.top_text.getText().toString());
        // Previous from question 1 wraps to the last, and next from there wraps back to question
        // 1.
        activity.prevQuestion(null);
        assertEquals("Question 34 of 34", activity.top_text.getText().toString());
        activity.nextQuestion(null);
        assertEquals("Question 1 of 34", activity.top_text.getText().toString());
        activity.nextQuestion(null);
        // Question 2 has a picture and question 1 none, so the image view switches between VISIBLE
        // and GONE.
        assertEquals(View.VISIBLE, activity.image.getVisibility());
        activity.prevQuestion(null);
        assertEquals(View.GONE, activity.image.getVisibility());

        Question q = activity.questions[0];
        Button[] buttons = {activity.answer1, activity.answer2, activity.answer3};
        // right is the first correct index and wrong the first incorrect one: with correct letters
        // "B", right = 1 and wrong = 0; with "AB", right = 0 and wrong = 2.
        int right = q.isTrue(0) ? 0 : q.isTrue(1) ? 1 : 2;
        int wrong = q.isTrue(0) ? (q.isTrue(1) ? 2 : 1) : 0;
        // Each button gets a drawable background, so getBackground().getColorFilter() has
        // something to read after the click.
        for (Button button : buttons) {
            button.setBackground(new ColorDrawable(Color.LTGRAY));
        }

        buttons[right].performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        // The add color of the LightingColorFilter shows which tint the screen gave a right pick;
        // the wrong pick below is checked the same way.
        assertEquals(0x0000ff00, ((LightingColorFilter) buttons[right].getBackground().getColorFilter()).getColorAdd());
        buttons[wrong].performClick();
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(0x00ff0000, ((LightingColorFilter) buttons[wrong].getBackground().getColorFilter()).getColorAdd());
        // Vibration is checked after the wrong pick.
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // One right and one wrong click must each raise their counter in the stored row by one.
        assertEquals(1, counters(activity.db, q.id)[0]);
        assertEquals(1, counters(activity.db, q.id)[1]);
    }

    @Test
    public void menuRatesOpensSettingsAndGoesToAQuestionOrToastsTheRange() {
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.mimerix.drivetest",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.config);
        assertEquals(Preferences.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        goTo("5");
        assertEquals("Question 5 of 34", activity.top_text.getText().toString());
        // An empty, a too low and a too high number are each refused with the range toast, and the
        // page stays at question 5.
        for (String input : new String[]{"", "0", "35"}) {
            goTo(input);
            assertEquals("Choose a number from 1 to 34", ShadowToast.getTextOfLatestToast());
            assertEquals("Question 5 of 34", activity.top_text.getText().toString());
        }
    }

    private void goTo(String input) {
        // clickMenuItem reports whether the activity handled the item, so a missing go-to entry
        // fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.gotoo));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gotopage)).setText(input);
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // OK closes the dialog even when the input is refused.
        assertFalse(dialog.isShowing());
    }
}
