/*
 * Reads the license list preference and expects its default "2" to load all 34 study questions. It
 * then sets "3" and expects the study, test and practice screens to load only the 26 questions
 * with ids from 9 up.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import com.mimerix.drivetest.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Test
    public void theChosenLicenceDecidesWhichQuestionsAreLoaded() {
        Preferences settings = Robolectric.setupActivity(Preferences.class);
        ListPreference license = (ListPreference) settings.findPreference("license");
        assertEquals("2", license.getValue());
        assertEquals(34, Robolectric.setupActivity(TheoryStudyDBActivity.class).count);

        // The new value is saved to shared preferences, so every activity set up after this line
        // loads the new licence.
        license.setValue("3");
        TheoryStudyDBActivity study = Robolectric.setupActivity(TheoryStudyDBActivity.class);
        assertEquals(26, study.count);
        assertEquals("Question 1 of 26", study.top_text.getText().toString());
        // Licence E holds questions 9 to 34.
        for (Question q : Robolectric.setupActivity(TheoryStudyTestActivity.class).questions) {
            assertTrue(q.id >= 9);
        }
        TheoryStudyQuestionActivity practice = Robolectric.setupActivity(TheoryStudyQuestionActivity.class);
        // Thirty rounds of nextquestion check that every practice question shown stays within the
        // licence.
        for (int round = 0; round < 30; round++) {
            assertTrue(practice.current_id >= 9);
            practice.nextquestion(null);
        }
    }
}
