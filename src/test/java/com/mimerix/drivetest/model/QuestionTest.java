/*
 * Checks how Question grades picks and shows its stored text. A question counts as wrong unless
 * its picks match its correct letters exactly.
 */
package com.mimerix.drivetest.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuestionTest {

    @Test
    public void picksAreJudgedAgainstEveryCorrectLetter() {
        // The letter B marks answer index 1 as the only correct one; setTrue toggles a pick, so
        // its second call on 0 takes that pick back.
        Question one = new Question(1, "t", "x|y|z", "B", 0);
        assertTrue("unanswered is wrong", one.wrong());
        one.setTrue(1);
        assertFalse(one.wrong());
        one.setTrue(0);
        assertTrue("an extra pick is wrong", one.wrong());
        one.setTrue(0);
        assertFalse("a pick taken back", one.isAnswered(0));
        assertFalse(one.wrong());

        Question two = new Question(2, "t", "x|y|z", "AC", 0);
        assertTrue(two.isTrue(0) && !two.isTrue(1) && two.isTrue(2));
        two.setTrue(0);
        assertTrue("one of two correct picks is wrong", two.wrong());
        two.setTrue(2);
        assertFalse(two.wrong());
    }

    @Test
    public void storedTextAndPictureAreShownAsTheyMean() {
        // Underscore pairs show as double quotes, image number 4 gives i4, and 0 means no image.
        Question q = new Question(3, "What does _Stop_ mean?", "a|_b_|c", "A", 4);
        assertEquals("What does \"Stop\" mean?", q.getTitle());
        assertEquals("\"b\"", q.getAnswer(1));
        assertTrue(q.hasImage());
        assertEquals("i4", q.getImage());
        assertFalse(new Question(4, "t", "a|b|c", "A", 0).hasImage());
    }
}
