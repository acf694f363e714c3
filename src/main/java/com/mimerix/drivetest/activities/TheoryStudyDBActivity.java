/*
 * Loads every question that matches the license preference into an in-memory array in onCreate,
 * then lets the user browse them one at a time and tap an answer to see whether it is correct.
 * showQuestion renders the entry at index current and resets the three answer buttons;
 * nextQuestion, prevQuestion and the go-to dialog from the options menu only change current and
 * then call it. chooseAnswer adds one to the good or wrong counter of that question's row in the
 * questions table and sends an analytics event. The database opened in onCreate is shared by these
 * methods and closed in onDestroy.
 */
package com.mimerix.drivetest.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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

public class TheoryStudyDBActivity extends Activity {
	protected SQLiteDatabase db;
	Toast mToast;
	int type;
	int subject;
	int count;
	Button answer1, answer2, answer3;
	TextView timer;
	TextView title;
	ImageView image;
	TextView top_text;
	String sql;
	
	String locale;
	final int  mistakes = 40;
	int minutes = 40, seconds = 0;
	
	int current = 0;
	boolean finish = false;
	
	private InterstitialAd   interstitial;
	private PublisherInterstitialAd interstitial_new;
	
	/**
	 * Filled in query order by onCreate; only indices 0 to count-1 hold questions, and every
	 * navigation path keeps current inside that range.
	 */
	Question[] questions = new Question[3000];
	/**
	 * Counts every showQuestion call, including the first one and jumps made from the go-to
	 * dialog, so that ads appear at a fixed rate of displays.
	 */
	int counter = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.db);
		
		// A writable handle is needed because chooseAnswer updates the good and wrong columns; it
		// stays open until onDestroy.
		db = (new DatabaseHelper(this)).getWritableDatabase();	
		TSData.getInstance().setLocale(this, R.layout.db);
		
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS){
            LinearLayout layout = (LinearLayout)findViewById(R.id.adView);
            TSData.placeAds(this, layout);
        	TSData.popupAds(this, false);
        }
        
        Tracker t = ((TSApp) getApplication()).getTracker(
                TSApp.TrackerName.APP_TRACKER);
        
        t.enableAdvertisingIdCollection(true);
        
        t.setScreenName("DB Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
		
        // The license preference is stored as a string, so it is parsed here; the default "2"
        // selects the `d` column test below.
        type = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).
        getString("license", "2"));
        subject = 0;
        
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        top_text = (TextView) findViewById(R.id.top_text);
        answer1 =  (Button) findViewById(R.id.answer1);
        answer2 = (Button) findViewById(R.id.answer2);
        answer3 =  (Button) findViewById(R.id.answer3);
        
        mToast =  Toast.makeText(this, "", Toast.LENGTH_SHORT);       
        // For type values 0 to 3, exactly one of the following branches appends a column test to
        // the WHERE clause.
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
		
		Cursor cursor = db.rawQuery(sql, null);
		

		// startManagingCursor hands the cursor's lifecycle to the activity, which is why it is not
		// closed in this method.
		startManagingCursor(cursor);		
			
		count = 0;
		// Each row becomes one Question; afterwards count equals the number of rows and is the
		// bound that nextQuestion, prevQuestion and the go-to dialog use.
		while (cursor.moveToNext()) {
			questions[count] = new Question(
        			cursor.getInt(cursor.getColumnIndex("_id")),
        			cursor.getString(cursor.getColumnIndex("title")), 
        			cursor.getString(cursor.getColumnIndex("answers")),
        			cursor.getString(cursor.getColumnIndex("true")),
        			cursor.getInt(cursor.getColumnIndex("img")));
        	count++;
		}
		// current is still 0 here, so the first loaded question is shown.
		showQuestion();
		
	}
	
	public void nextQuestion(View v) {
		// Wraps forward: with count 5, moving on from index 4 gives 5, which resets to 0.
		current++;
		if (current == count)
			current = 0;
		showQuestion();
	}
	
	public void prevQuestion(View v) {
		// Wraps backward: from index 0, current becomes -1 and jumps to count-1, the last
		// question.
		current--;
		if (current == -1)
			current = count-1;
		showQuestion();
	}
	
	public void showQuestion() {
		counter++;
		// With the modulus 7, ads are requested on the 7th, 14th, 21st display and so on.
		if(counter % 7 == 0)
			TSData.showAds();
		
		// The formatted top_text string receives the 1-based position and the total count is
		// appended; for example, index 2 of 10 questions gives position 3 followed by " 10".
		String top_text_string = String.format(getResources().getString(R.string.top_text), current+1) + " " + count;
		top_text.setText(top_text_string);
		
		title.setText(questions[current].getTitle());
		answer1.setText(questions[current].getAnswer(0));
		answer2.setText(questions[current].getAnswer(1));
		answer3.setText(questions[current].getAnswer(2));
		
        if(!questions[current].hasImage()) {
        	image.setVisibility(View.GONE);
        } else {
        	image.setVisibility(View.VISIBLE);
        	image.setImageResource(getResources().getIdentifier(questions[current].getImage(), "drawable", getPackageName()));
        }
		
        // Clears any tint left by an answer to the previous question so that each question starts
        // with plain buttons.
        answer1.setClickable(true);
        answer2.setClickable(true);
        answer3.setClickable(true);
        
        answer1.getBackground().clearColorFilter();
        answer2.getBackground().clearColorFilter();
        answer3.getBackground().clearColorFilter();
	} 
	
    @SuppressLint("NewApi")
	public void chooseAnswer1(View v) {
       // Tints the tapped button first; if chooseAnswer finds the answer correct it clears this
       // tint and applies its own, otherwise this tint remains.
       this.answer1.getBackground().setColorFilter(new LightingColorFilter(0x88888888, 0x00ff0000));
       chooseAnswer(0);
	}
	
    @SuppressLint("NewApi")
	public void chooseAnswer2(View v) {
	    this.answer2.getBackground().setColorFilter(new LightingColorFilter(0x88888888, 0x00ff0000));
		chooseAnswer(1);
	}
	
    @SuppressLint("NewApi")
	public void chooseAnswer3(View v) {
	    this.answer3.getBackground().setColorFilter(new LightingColorFilter(0x88888888, 0x00ff0000));
		chooseAnswer(2);
	}
	
	/**
	 * answer_clicked is 0, 1 or 2, matching the button. The buttons stay clickable afterwards, so
	 * each further tap updates the counters and sends an event again.
	 */
	public void chooseAnswer(int answer_clicked) {
		Vibrator v;
		Tracker t;
		if (questions[current].isTrue(answer_clicked)) {
			// The row is identified by the question's id, so only that row's counter changes.
			db.execSQL("UPDATE `questions` SET `good` = `good` +1 WHERE `_id` = "+questions[current].id);
			t = ((TSApp) getApplication()).getTracker(
	                TSApp.TrackerName.APP_TRACKER);
	        t.send(new HitBuilders.EventBuilder()
	                .setCategory("question")
	                .setAction("true")
	                .setLabel(questions[current].id+"")
	                .build());
			mToast.setText(R.string.correct);
			mToast.show();
			if (answer_clicked == 0) {
				this.answer1.getBackground().clearColorFilter();
				answer1.getBackground().setColorFilter(new LightingColorFilter(0xccCCCCCC, 0x0000ff00));
			}
			if (answer_clicked == 1) {
				this.answer2.getBackground().clearColorFilter();
				answer2.getBackground().setColorFilter(new LightingColorFilter(0xccCCCCCC, 0x0000ff00));
			}
			if (answer_clicked == 2) {
				this.answer3.getBackground().clearColorFilter();
				answer3.getBackground().setColorFilter(new LightingColorFilter(0xccCCCCCC, 0x0000ff00));
			}
		} else {
			// A wrong answer gets the same treatment with the wrong column and a "false" event,
			// plus a 300 ms vibration.
			db.execSQL("UPDATE `questions` SET `wrong` = `wrong` +1 WHERE `_id` = "+questions[current].id);
			t = ((TSApp) getApplication()).getTracker(
	                TSApp.TrackerName.APP_TRACKER);
	        t.send(new HitBuilders.EventBuilder()
	                .setCategory("question")
	                .setAction("false")
	                .setLabel(questions[current].id+"")
	                .build());
			mToast.setText(R.string.wrong);
			mToast.show();
			v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);       
			v.vibrate(300);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
	    
		// menudb supplies the rate, config and go-to items handled below.
		inflater.inflate(R.menu.menudb, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Every path returns true, so items not matched by a case are still reported as handled.
	    switch (item.getItemId()) {
	        case R.id.rate:
				// Opens the app's store listing; the flags keep the store screen out of this
				// task's history.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(marketIntent);

	            break;

	        case R.id.config:
				Intent settingsActivity = new Intent(getBaseContext(),
						Preferences.class);
				startActivity(settingsActivity);
	            break;
	        case R.id.gotoo:
				// A new dialog is built on each selection, and the click listener captures it and
				// its EditText.
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.goto_dialog);
				dialog.setTitle("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd");
				final EditText text = (EditText) dialog.findViewById(R.id.gotopage);
 
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
				dialogButton.setText(R.string.goto_question);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Empty input is not parsed; the user sees a hint that ends with the
						// number of available questions.
						if (text.getText().toString().equals("")) {
							mToast.setText(getResources().getString(R.string.choose_number) + count);
							mToast.show();
						} else {
							int question = Integer.parseInt(text.getText().toString());
							// Input is 1-based: entering 12 with count 40 sets current to 11,
							// while 0 or 41 only shows the hint.
							if (question > 0 && question <= count) {
								current = question - 1;
			     	           	showQuestion();
							} else {
								mToast.setText(getResources().getString(R.string.choose_number) + count);
								mToast.show();
							}
						}
					}
				});
				dialog.show();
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
		// destroyAds runs on every stop, not only when the activity finishes.
		TSData.destroyAds();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened in onCreate; no answer can be recorded after this.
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
