/*
 * Holds one question's text, its answers split from one pipe-separated string, the correct letters
 * and the user's picks. isTrue maps an answer index to a letter and looks it up, setTrue toggles a
 * pick, and wrong compares all three picks with isTrue.
 */
package com.mimerix.drivetest.model;

/**
 * One question of the bank: its three answers, the letters (A, B, C) of the correct ones, its
 * picture number (0 for none) and the answers the user has picked.
 */
public class Question {
    public int id;
    private final String title;
    private final String[] answers;
    private final String trueAnswers;
    /**
     * getImage turns this into a resource name, so img 12 gives "i12".
     */
    private final int img;
    /**
     * 1 where the answer of that index is picked, else 0.
     */
    private final int[] answered = new int[3];

    public Question(int id, String title, String answers, String trueAnswers, int img) {
        this.id = id;
        // An underscore in stored text stands for a double quote.
        this.title = title.replace('_', '"');
        // Answers arrive as one string such as "Yes|No|Maybe" and are split into three; split
        // takes a regex, so the pipe is escaped.
        this.answers = answers.replace('_', '"').split("\\|");
        this.trueAnswers = trueAnswers;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer(int i) {
        return answers[i];
    }

    public boolean hasImage() {
        return img != 0;
    }

    public String getImage() {
        return "i" + img;
    }

    public boolean isTrue(int i) {
        // 'A' + i is a char code, so i = 1 looks up 'B'; with trueAnswers "AC", isTrue(0) and
        // isTrue(2) are true and isTrue(1) is false.
        return trueAnswers.indexOf('A' + i) != -1;
    }

    /**
     * Picks answer i, or takes the pick back when it is already picked.
     */
    public void setTrue(int i) {
        // Flips between 0 and 1, so a second call on the same index clears the pick.
        answered[i] = 1 - answered[i];
    }

    public boolean isAnswered(int i) {
        return answered[i] != 0;
    }

    public int[] getAnswered() {
        // Returns the array itself, so a caller writing into it changes the picks.
        return answered;
    }

    /**
     * True when the picks differ from the correct answers, so an unanswered question is wrong.
     */
    public boolean wrong() {
        for (int i = 0; i < answered.length; i++) {
            // With trueAnswers "B" and only answer 1 picked, every index matches and the result is
            // false; also picking answer 0 makes index 0 differ, so the result is true.
            if (isAnswered(i) != isTrue(i)) {
                return true;
            }
        }
        return false;
    }
}
