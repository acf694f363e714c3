/*
 * Shows one randomly chosen question at a time from those that match the license preference,
 * querying the database again for each new question instead of keeping a list. updateQuestion
 * resets the buttons and clicked flags, runs a single-row random query and keeps the row's id,
 * answers and correct-answer letters in fields. Each answer tap passes through chooseAnswer, which
 * updates the row's good or wrong counter, sends an analytics event and, once isFinished reports
 * that every correct answer has been tapped, shows the next-question button, whose handler calls
 * updateQuestion again. The database opened in onCreate is closed in onDestroy.
 */
package com.mimerix.drivetest.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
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
import com.mimerix.drivetest.util.DatabaseHelper;
import com.mimerix.drivetest.util.TSData;

import java.util.Locale;

public class TheoryStudyQuestionActivity extends Activity {
	Toast mToast;
	int type;
	int subject;
	Button answer1, answer2, answer3;
    Button nextQuestion;
	TextView title;
	ImageView image;
    /**
     * Record which buttons were tapped for the current question; chooseAnswer1 to chooseAnswer3
     * set them, isFinished reads them, updateQuestion clears them.
     */
    boolean answer1Clicked = false;
    boolean answer2Clicked = false;
    boolean answer3Clicked = false;
    String[] answers;
	/**
	 * Set from the row's `true` column by updateQuestion; isTrue and isFinished both read it.
	 */
	String true_answer;

	String locale;
    /**
     * Number of questions shown so far; the first updateQuestion call makes it 1, and it drives
     * both the label and the ad rate.
     */
    int count = 0;
    /**
     * Row id of the shown question, used in the counter updates and as the analytics label.
     */
    int current_id = 0;
	
	private InterstitialAd   interstitial;
	private PublisherInterstitialAd interstitial_new;
	
	protected SQLiteDatabase db;
	String sql;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		
		// Writable because chooseAnswer updates the good and wrong counters.
		db = (new DatabaseHelper(this)).getWritableDatabase();	
		TSData.getInstance().setLocale(this, R.layout.question);
	
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS){
            LinearLayout layout = (LinearLayout)findViewById(R.id.adView);
            TSData.placeAds(this, layout);
            TSData.popupAds(this, false);
        }
        
        Tracker t = ((TSApp) getApplication()).getTracker(
                TSApp.TrackerName.APP_TRACKER);
        
        t.enableAdvertisingIdCollection(true);
        
        t.setScreenName("Questions Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
		
        // The license preference is a string; the default "2" selects the `d` column test.
        type = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).
        getString("license", "2"));
        
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        answer1 =  (Button) findViewById(R.id.answer1);
        answer2 = (Button) findViewById(R.id.answer2);
        answer3 =  (Button) findViewById(R.id.answer3);
        nextQuestion = (Button) findViewById(R.id.nextquestion);
        
        mToast =  Toast.makeText(this, "", Toast.LENGTH_SHORT);       
        sql = "SELECT * FROM `questions` WHERE ";
        if (type == 0) {
        	sql +=" `a` = 1";
		}
		if (type == 1) {
			sql +=" `c` = 1";
		} 
		if (type == 2) {
			sql +=" `d` = 1";
		} 
		if (type == 3) {
			sql +=" `e` = 1";
		} 
		// ORDER BY RANDOM() LIMIT 1 yields one random matching row on each run, so a question can
		// repeat.
		sql += " ORDER BY RANDOM() LIMIT 1";
		updateQuestion();
	}

	public void updateQuestion() {
		count++;
        ((TextView) findViewById(R.id.tv_question_number)).setText(String.format(Locale.getDefault(), "Question %d", count));
		// Ads are requested on the 7th, 14th, 21st question and so on.
		if(count % 7 == 0)
			TSData.showAds();
		
        answer1Clicked = false;
        answer2Clicked = false;
        answer3Clicked = false;
        
        answer1.setClickable(true);
        answer2.setClickable(true);
        answer3.setClickable(true);
        
        answer1.getBackground().clearColorFilter();
        answer2.getBackground().clearColorFilter();
        answer3.getBackground().clearColorFilter();
        // Text goes back to black because a tap turns it white.
        answer1.setTextColor(Color.BLACK);
        answer2.setTextColor(Color.BLACK);
        answer3.setTextColor(Color.BLACK);
        // Stays hidden until isFinished reports that every correct answer has been tapped.
        nextQuestion.setVisibility(View.INVISIBLE);
        
		Cursor cursor = db.rawQuery(sql, null);
        
        // If no row matches, the fields and views keep the previous question's values, while the
        // buttons have already been reset.
        if (cursor.getCount() == 1)
        {
	        cursor.moveToFirst();
	        
			current_id = cursor.getInt(cursor.getColumnIndex("_id"));
	        
	        // Underscores in the stored text are shown as double quotes.
	        title.setText(cursor.getString(cursor.getColumnIndex("title")).replace('_', '"'));
	        // Answers are stored in one column separated by '|'; indices 0 to 2 are read, so the
	        // column needs at least three parts.
	        answers = cursor.getString(cursor.getColumnIndex("answers")).replace('_', '"').split("\\|");

	        answer1.setText(answers[0]);
	        answer2.setText(answers[1]);
	        answer3.setText(answers[2]);
	        
	        true_answer = cursor.getString(cursor.getColumnIndex("true"));
	        
	        // An empty img value hides the image; otherwise the drawable name is "i" plus the
	        // value, so img "12" looks up drawable i12.
	        if (cursor.getString(cursor.getColumnIndex("img")).equals("")) {
	        	image.setVisibility(View.GONE);
	        } else {
	        	image.setVisibility(View.VISIBLE);
	        	image.setImageResource(getResources().getIdentifier("i" + cursor.getString(cursor.getColumnIndex("img")), "drawable", getPackageName()));
	        }
        }
        // Closed here because this cursor, unlike a managed one, belongs to this method.
        cursor.close();
	}
	
	@SuppressLint("NewApi")
	public void chooseAnswer1(View v) {
		// Paints the tapped button red with white text and sets its flag before chooseAnswer, so
		// isFinished already counts this tap.
		this.answer1.getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFF50707));
		answer1.setTextColor(Color.WHITE);
		answer1Clicked = true;
		chooseAnswer(0);
	}
	
	@SuppressLint("NewApi")
	public void chooseAnswer2(View v) {
		this.answer2.getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFF50707));
		answer2.setTextColor(Color.WHITE);
		answer2Clicked = true;
		chooseAnswer(1);
	}
	
	@SuppressLint("NewApi")
	public void chooseAnswer3(View v) {
		this.answer3.getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFF50707));
		answer3.setTextColor(Color.WHITE);
		answer3Clicked = true;
		chooseAnswer(2);
	}
	
	/**
	 * Correct answers are repainted white with black text and, once isFinished holds, reveal the
	 * next button; a wrong answer keeps its red tint. With true_answer "AC", tapping A alone keeps
	 * the button hidden, and tapping C as well then shows it.
	 */
	public void chooseAnswer(int answer_clicked) {
		Vibrator v;
		Tracker t;
		if (isTrue(answer_clicked)) {
			db.execSQL("UPDATE `questions` SET `good` = `good` +1 WHERE `_id` = "+current_id);
			t = ((TSApp) getApplication()).getTracker(
	                TSApp.TrackerName.APP_TRACKER);
	        t.send(new HitBuilders.EventBuilder()
	                .setCategory("question")
	                .setAction("true")
	                .setLabel(current_id+"")
	                .build());
			mToast.setText(R.string.correct);
			mToast.show();
			if (answer_clicked == 0) {
				this.answer1.getBackground().clearColorFilter();
				answer1.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
				answer1.setTextColor(Color.BLACK);
			}
			if (answer_clicked == 1) {
				this.answer2.getBackground().clearColorFilter();
				answer2.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
				answer2.setTextColor(Color.BLACK);
			}
			if (answer_clicked == 2) {
				this.answer3.getBackground().clearColorFilter();
				answer3.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
				answer3.setTextColor(Color.BLACK);
			}

			if (isFinished())
				nextQuestion.setVisibility(View.VISIBLE);
		} else {
			db.execSQL("UPDATE `questions` SET `wrong` = `wrong` +1 WHERE `_id` = "+current_id);
			t = ((TSApp) getApplication()).getTracker(
	                TSApp.TrackerName.APP_TRACKER);
	        t.send(new HitBuilders.EventBuilder()
	                .setCategory("question")
	                .setAction("false")
	                .setLabel(current_id+"")
	                .build());
			mToast.setText(R.string.wrong);
			mToast.show();
			v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);       
			v.vibrate(300);
		}
	}
	
	/**
	 * Linked to the next-question button; it loads a fresh random row.
	 */
	public void nextquestion(View v) {
		updateQuestion();
	}
	
	// true_answer holds the letters (A, B, C) of all correct answers
	public boolean isTrue(int pos) {
		// For true_answer "AC": pos 0 gives true, pos 1 false, pos 2 true; any other pos gives
		// false.
		if (pos == 0) {
			if (true_answer.indexOf('A') == -1) 
				return false;
			return true;
		}
		if (pos == 1) {
			if (true_answer.indexOf('B') == -1) 
				return false;
			return true;
		}
		if (pos == 2) {
			if (true_answer.indexOf('C') == -1) 
				return false;
			return true;
		}
		return false;
		
	}
	
	// The question is done once every correct answer has been clicked
	public boolean isFinished() {
		// Letters absent from true_answer make their term true, so a wrong tap never blocks
		// finishing: with "B", only answer2Clicked matters.
		return (true_answer.indexOf('A') == -1 || answer1Clicked) && 
				(true_answer.indexOf('B') == -1  || answer2Clicked) &&
				(true_answer.indexOf('C') == -1  || answer3Clicked);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    
		// This menu is handled below with the rate and config items only.
		inflater.inflate(R.menu.menu, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Returns true for every item, matched or not.
	    switch (item.getItemId()) {
	        case R.id.rate:
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(marketIntent);

	            break;

	        case R.id.config:
				Intent settingsActivity = new Intent(getBaseContext(),
						Preferences.class);
				startActivity(settingsActivity);
	            break;

	    }
	    return true;
	}
	
	@Override
	protected void onStart() {
	    super.onStart(); 
	} 
	
	@Override
	protected void onStop(){
	    super.onStop();
		// Runs on every stop, not only when the activity finishes.
		TSData.destroyAds();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle from onCreate; updateQuestion and chooseAnswer cannot use it after
		// this.
		db.close();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}
}
