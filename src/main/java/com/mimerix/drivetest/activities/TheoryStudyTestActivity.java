/*
 * Runs a timed 26-question practice exam. onCreate draws random questions for the licence type
 * saved in preferences, shows the first one and starts a 30-minute countdown. The answer buttons
 * record choices in the current Question through chooseAnswer, and the next and previous buttons
 * move current around the array while showQuestion repaints the screen from it.
 * finishTest(boolean) is reached from the finish button or when the countdown ends. It scores each
 * question, adds to per-question good and wrong tallies in the database, shows pass or fail, and
 * sets finish so that showQuestion switches to review colouring. The database stays open from
 * onCreate to onDestroy because scoring writes to it.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;
import com.mimerix.drivetest.model.Question;
import com.mimerix.drivetest.util.DatabaseHelper;
import com.mimerix.drivetest.util.TSData;

import java.util.Arrays;

public class TheoryStudyTestActivity extends Activity {

    Button answer1;
    Button answer2;
    Button answer3;
    ImageView image;
    TextView title;
    TextView top_text;
    TextView timer;
    /**
     * Licence type read from the "license" preference; values 0 to 3 choose which flag column a
     * question must have set to 1.
     */
    int type;
    String sql;
    /**
     * 5 - 1 = 4, the largest mistake count that still passes.
     */
    final int mistakes = 5 - 1;
    /**
     * Countdown length in minutes; onCreate turns it into 60000 × 30 = 1,800,000 ms.
     */
    int minutes = 30;
    int seconds = 00;
    /**
     * Index into questions of the question on screen, 0 to 25; nextQuestion and prevQuestion wrap
     * it around.
     */
    int current = 0;
    /**
     * Reset to 0 and rebuilt by each finishTest call; it is separate from the local count used
     * while loading in onCreate.
     */
    int count;//mistakes count
    /**
     * Becomes true once finishTest has scored the test; after that showQuestion paints review
     * colours and the finish button restarts the activity.
     */
    boolean finish = false;
    String locale;
    protected SQLiteDatabase db;
    private InterstitialAd interstitial;
    private PublisherInterstitialAd interstitial_new;
    MyCount counter;
    /**
     * Has 26 slots, which matches the LIMIT 26 in the query and the fixed 26 used by navigation,
     * scoring and isFinished.
     */
    Question questions[] = new Question[26];
    /**
     * Counts every showQuestion call so that an interstitial is shown on each 15th display.
     */
    int questionsShown = 0;
    /**
     * A single Toast whose text is changed with setText before each show in review mode.
     */
    Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test);
        // Opened writable because finishTest updates the good and wrong tallies; it is closed in
        // onDestroy.
        db = (new DatabaseHelper(this)).getWritableDatabase();
        TSData.getInstance().setLocale(this, R.layout.test);
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getApplicationContext());

        if (status == ConnectionResult.SUCCESS) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
            TSData.placeAds(this, layout);
            // Math.random() * 2 + 1 lies in [1, 3), so the cast gives 1 or 2 and the popup ad is
            // requested on about half of launches.
            int index = (int) (Math.random() * 2 + 1);
            if (index == 1) {
                TSData.popupAds(this, true);
            }
        }

        Tracker t =((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Test Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The preference is stored as a string; when none is saved, the default "2" selects the
        // `d` column below.
        type = Integer.parseInt(pref.getString("license", "2"));
        image = (ImageView) findViewById(R.id.image);
        timer = (TextView) findViewById(R.id.timer);
        // Placeholder text until the countdown's onTick replaces it with mm:ss.
        timer.setText("XXX \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        title = (TextView) findViewById(R.id.title);
        top_text = (TextView) findViewById(R.id.top_text);
        answer1 = (Button) findViewById(R.id.answer1);
        answer2 = (Button) findViewById(R.id.answer2);
        answer3 = (Button) findViewById(R.id.answer3);
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        final Button finish_button = (Button) findViewById(R.id.finish);
        // Starts the finish button at half opacity; chooseAnswer restores 255 once every question
        // has an answer.
        finish_button.getBackground().setAlpha(128);
        //load questions
        sql = "SELECT * FROM `questions` WHERE ";
        if (type == 0) sql += " `a` = 1";
        if (type == 1) sql += " `c` = 1";
        if (type == 2) sql += " `d` = 1";
        if (type == 3) sql += " `e` = 1";
        // Random order with LIMIT 26 draws a different set of up to 26 questions for each test.
        sql+=" ORDER BY RANDOM() LIMIT 26";
        Cursor cursor = db.rawQuery(sql, null);
        // Hands the cursor's lifecycle to the activity instead of closing it here.
        startManagingCursor(cursor);
        // Local index for filling questions; it shadows the field count, which holds the mistake
        // tally.
        int count = 0;
        while (cursor.moveToNext()) {
            questions[count] = new Question(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("answers")), cursor.getString(cursor.getColumnIndex("true")), cursor.getInt(cursor.getColumnIndex("img")));
            count++;
        }

        showQuestion();

        // 1,800,000 ms in total with one tick per second; when the time runs out, onFinish scores
        // the test with time = true.
        counter = new MyCount(60000 * minutes, 1000);
        counter.start();
    }

    public void nextQuestion(View v) {
        current++;
        // Wraps forward: from index 25, current becomes 26 and is reset to 0.
        if (current == 26) current = 0;
        showQuestion();
    }

    public void prevQuestion(View v) {
        current--;
        // Wraps backward: from 0, current becomes -1 and is reset to 25.
        if (current == -1) current = 25;
        showQuestion();
    }

    //ends test
    public void finishTest(View v) {
        // After scoring, this button acts as "new test": the activity finishes and relaunches
        // itself with its own intent plus the INFO extra.
        if (finish) {
            Intent intent = getIntent();
            intent.putExtra("INFO", "ONE");
            finish();
            startActivity(intent);
        } else {
            // If any question is still unanswered, the user must confirm stopping; a fully
            // answered test is scored at once.
            if (!isFinished()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.stop_test)
                        .setMessage(R.string.areyou_sure)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finishTest(false);
                            }
                        })
                        .setNegativeButton(R.string.no, null).show();
            } else {
                finishTest(false);
            }
        }

    }

    //ends test
    public void finishTest(boolean time) {
        // Setting finish first puts showQuestion into review mode, and cancelling the countdown
        // keeps onFinish from scoring the test a second time.
        finish = true;
        counter.cancel();
        count = 0;
        //check results
        for (int i = 0; i < 26; i++) {
            // Each question's wrong() result decides which database tally is incremented and
            // whether the analytics event, labelled with the question id, has action "false" or
            // "true".
            if (questions[i].wrong()) {
                count++;
                db.execSQL("UPDATE `questions` SET `wrong` = `wrong` +1 WHERE `_id` = " + questions[i].id);
                Tracker t = ((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("question")
                        .setAction("false")
                        .setLabel("" + questions[i].id)
                        .build());
            } else {
                db.execSQL("UPDATE `questions` SET `good` = `good` +1 WHERE `_id` = " + questions[i].id);
                Tracker t = ((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("question")
                        .setAction("true")
                        .setLabel("" + questions[i].id)
                        .build());
            }

        }
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // TSData.fail_streak grows by one on each failed test and drops back to 0 on a pass, so it
        // counts consecutive failures.
        if (count > mistakes) {
            TSData.fail_streak++;
            alertDialogBuilder.setTitle(R.string.fail_test);
        } else {
            TSData.fail_streak = 0;
            alertDialogBuilder.setTitle(R.string.pass_test);
        }
        String dialogText = "";
        // time is true only when called from the countdown's onFinish, which puts the out-of-time
        // line before the result.
        if (time) {
            dialogText += getResources().getString(R.string.outof_time) + " \n\n";
        }
        if (count > mistakes) {
            dialogText += getResources().getString(R.string.fail_test) + ". " + getResources().getString(R.string.you_have) + " " + count + " " + getResources().getString(R.string.mistakes);
        } else {
            dialogText += getResources().getString(R.string.pass_test) + ". " + getResources().getString(R.string.you_have) + " " + count + " " + getResources().getString(R.string.mistakes);
        }
        // The timer view is reused for the result, for example "3 mistakes" in green or "5
        // mistakes" in red, and is widened to 100 dp.
        timer.setText(Integer.toString(count) + " " + getResources().getString(R.string.mistakes));
        timer.setWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        if (count > mistakes) {
            timer.setTextColor(Color.RED);
        } else {
            timer.setTextColor(Color.GREEN);
        }
        Button finish_button = (Button) findViewById(R.id.finish);
        finish_button.setText(R.string.new_test);
        // Answers stop taking clicks so that the choices shown in review stay as they were scored.
        answer1.setClickable(false);
        answer2.setClickable(false);
        answer3.setClickable(false);
        // Review starts again from the first question.
        current = 0;
        showQuestion();
        alertDialogBuilder.setMessage(dialogText);
        // "View answers" only closes the dialog, which leaves the user in review mode to page
        // through the coloured answers.
        alertDialogBuilder.setPositiveButton(R.string.view_answers, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        alertDialogBuilder.setNegativeButton(R.string.new_test, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = getIntent();
                intent.putExtra("INFO", "ONE");
                finish();
                startActivity(intent);
            }
        });
        if (!isFinishing()) {
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    public void showQuestion() {
        // Every call counts, including repaints from navigation and scoring, so the 15th, 30th and
        // later displays call TSData.showAds().
        questionsShown++;
        if (questionsShown % 15 == 0) {
            TSData.showAds();
        }
        // The top_text resource is formatted with the 1-based position and then " 26" is appended;
        // for example, current = 2 shows position 3.
        String top_text_string = String.format(getResources().getString(R.string.top_text), (current + 1));
        top_text_string += " " + 26;
        top_text.setText(top_text_string);
        title.setText(questions[current].getTitle());
        answer1.setText(questions[current].getAnswer(0));
        answer2.setText(questions[current].getAnswer(1));
        answer3.setText(questions[current].getAnswer(2));
        // Images are looked up by name among the drawables of this package.
        if (!questions[current].hasImage()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(getResources().getIdentifier(questions[current].getImage(), "drawable", getPackageName()));
        }
        // All three buttons are reset first so that no colouring carries over from the previous
        // question.
        answer1.setBackgroundResource(R.drawable.button_normal);
        answer2.setBackgroundResource(R.drawable.button_normal);
        answer3.setBackgroundResource(R.drawable.button_normal);
        answer1.setTextColor(Color.BLACK);
        answer2.setTextColor(Color.BLACK);
        answer3.setTextColor(Color.BLACK);
        // For a wrong question, the chosen answers get answer_wrong and the true ones are then
        // painted answer_correct, so an answer that is both chosen and true ends up marked
        // correct. If nothing was chosen, the toast says not_answered instead of wrong.
        if (finish) {
            if (questions[current].wrong()) {
                mToast.setText(R.string.wrong);
                if (questions[current].isAnswered(0)) {
                    answer1.setBackgroundResource(R.drawable.answer_wrong);
                    answer1.setTextColor(Color.WHITE);
                }
                if (questions[current].isAnswered(1)) {
                    answer2.setBackgroundResource(R.drawable.answer_wrong);
                    answer2.setTextColor(Color.WHITE);
                }
                if (questions[current].isAnswered(2)) {
                    answer3.setBackgroundResource(R.drawable.answer_wrong);
                    answer3.setTextColor(Color.WHITE);
                }
                //set correct
                if (Arrays.equals(questions[current].getAnswered(), new int[]{0, 0, 0})) {
                    mToast.setText(R.string.not_answered);
                }
                if (questions[current].isTrue(0)) {
                    answer1.setBackgroundResource(R.drawable.answer_correct);
                    answer1.setTextColor(Color.BLACK);
                }
                if (questions[current].isTrue(1)) {
                    answer2.setBackgroundResource(R.drawable.answer_correct);
                    answer2.setTextColor(Color.BLACK);
                }
                if (questions[current].isTrue(2)) {
                    answer3.setBackgroundResource(R.drawable.answer_correct);
                    answer3.setTextColor(Color.BLACK);
                }
                mToast.show();
            } else {
                // For a correct question, only the chosen answers are marked correct.
                if (questions[current].isAnswered(0)) {
                    answer1.setBackgroundResource(R.drawable.answer_correct);
                    answer1.setTextColor(Color.BLACK);
                }
                if (questions[current].isAnswered(1)) {
                    answer2.setBackgroundResource(R.drawable.answer_correct);
                    answer2.setTextColor(Color.BLACK);
                }
                if (questions[current].isAnswered(2)) {
                    answer3.setBackgroundResource(R.drawable.answer_correct);
                    answer3.setTextColor(Color.BLACK);
                }
                mToast.setText(R.string.correct);
                mToast.show();
            }
        } else {
            // During the test, chosen answers are shown only as selected, without revealing
            // whether they are right.
            if (questions[current].isAnswered(0)) {
                answer1.setBackgroundResource(R.drawable.button_selected);
                answer1.setTextColor(Color.BLACK);
            }
            if (questions[current].isAnswered(1)) {
                answer2.setBackgroundResource(R.drawable.button_selected);
                answer2.setTextColor(Color.BLACK);
            }
            if (questions[current].isAnswered(2)) {
                answer3.setBackgroundResource(R.drawable.button_selected);
                answer3.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Returns false as soon as one question's answered array equals {0, 0, 0}, meaning no option
     * was chosen; it returns true only when all 26 have at least one mark.
     */
    public boolean isFinished() {
        for (int i = 0; i < 26; i++) {
            if (Arrays.equals(questions[i].getAnswered(), new int[]{0, 0, 0}))
                return false;
        }
        return true;
    }

    public void chooseAnswer1(View v) {
        chooseAnswer(0);
    }

    public void chooseAnswer2(View v) {
        chooseAnswer(1);
    }

    public void chooseAnswer3(View v) {
        chooseAnswer(2);
    }

    public void chooseAnswer4(View v) {
        chooseAnswer(3);
    }

    public void chooseAnswer(int answer_clicked) {
        // The Question records the click through setTrue; then all buttons are reset and repainted
        // from isAnswered rather than from the clicked index alone.
        questions[current].setTrue(answer_clicked);
        answer1.setTextColor(Color.BLACK);
        answer2.setTextColor(Color.BLACK);
        answer3.setTextColor(Color.BLACK);
        answer1.setBackgroundResource(R.drawable.button_normal);
        answer2.setBackgroundResource(R.drawable.button_normal);
        answer3.setBackgroundResource(R.drawable.button_normal);
        if (questions[current].isAnswered(0)) {
            answer1.setBackgroundResource(R.drawable.button_selected);
            answer1.setTextColor(Color.BLACK);
        }
        if (questions[current].isAnswered(1)) {
            answer2.setBackgroundResource(R.drawable.button_selected);
            answer2.setTextColor(Color.BLACK);
        }
        if (questions[current].isAnswered(2)) {
            answer3.setBackgroundResource(R.drawable.button_selected);
            answer3.setTextColor(Color.BLACK);
        }
        // Once the last unanswered question gets a mark, the finish button is enabled and made
        // fully opaque.
        if (isFinished()) {
            final Button finish_button = (Button) findViewById(R.id.finish);
            finish_button.setEnabled(true);
            finish_button.getBackground().setAlpha(255);
        }
    }

    //creates top menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    //menu click handler
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate:
                // Opens the store listing for this package; NO_HISTORY keeps the store screen off
                // the back stack.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(marketIntent);
                break;
            case R.id.config:
                Intent settingsActivity = new Intent(getBaseContext(), Preferences.class);
                startActivity(settingsActivity);
                break;
        }
        // Returns true for every item, including items not handled above.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ads are torn down each time the activity stops.
        TSData.destroyAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A test left before it ends must not be scored later by its countdown.
        counter.cancel();
        db.close();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation and then finishes without scoring; onDestroy stops the
        // countdown.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.stop_test)
                .setMessage(R.string.areyou_sure)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, null).show();
    }

    //helper counter class
    public class MyCount extends CountDownTimer {
        /**
         * Scratch strings that each tick rebuilds before writing them to the timer view.
         */
        String min = "40";
        String sec = "00";

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Time has run out, so the answers given so far are scored and the out-of-time notice
            // is shown.
            finishTest(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 1,745,300 ms left gives 1745300 / 60000 = 29 minutes and 1745 % 60 = 5
            // seconds, padded to "29:05".
            min = "" + (int) ((millisUntilFinished / 60000) % 60);
            sec = "" + (int) (millisUntilFinished / 1000) % 60;
            if (Integer.parseInt(sec) < 10) sec = "0" + sec;
            if (Integer.parseInt(min) < 10) min = "0" + min;
            timer.setText(String.format("%s:%s", min, sec));
        }
    }
}
