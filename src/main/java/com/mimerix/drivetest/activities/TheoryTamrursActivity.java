/*
 * Shows the road signs of one category, chosen by the QUESTION_TYPE intent extra, in a grid and
 * opens a detail dialog when one is tapped. onCreate reads each sign of that category into a row
 * of title, drawable id and description. It then closes the cursor and database and passes the
 * rows to MainMenuAdapter. The click listener looks up the same rows by the tapped position, and
 * every fourth tap also shows an interstitial through TSData.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;
import com.mimerix.drivetest.adapter.MainMenuAdapter;
import com.mimerix.drivetest.util.DatabaseHelper;
import com.mimerix.drivetest.util.TSData;

public class TheoryTamrursActivity extends Activity {
    protected SQLiteDatabase db;
    /**
     * Counts sign taps over the activity's life; every fourth tap shows an ad.
     */
    int counter=0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        db = (new DatabaseHelper(this)).getWritableDatabase();
        TSData.getInstance().setLocale(this, R.layout.tamrurs);
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(getApplicationContext());

        if (status == ConnectionResult.SUCCESS){
            LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
            TSData.placeAds(this,layout);
            // Unlike the test screen, the popup is requested every time Play services are
            // available, with false as its flag.
            TSData.popupAds(this, false);
        }

        Tracker t = ((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Tamrurs Activity");
        t.send(new HitBuilders.AppViewBuilder().build());
        String s = "SELECT * FROM `signs` WHERE `category` = "+getIntent().getIntExtra("QUESTION_TYPE",0);
        // The category number also serves as the index into the tamrurs string array for the
        // header title.
        String title = getResources().getStringArray(R.array.tamrurs)[getIntent().getIntExtra("QUESTION_TYPE",0)];
        TextView top_text = (TextView) findViewById(R.id.top_text);
        top_text.setText(title);
        // The category is matched as a quoted value, using 0 when the extra is absent.
        Cursor cursor = db.query("signs",
                new String[] {"_id","title","desc","img"},
                "category = \""+getIntent().getIntExtra("QUESTION_TYPE",0)+"\"",
                null,null,null,null);
        // Each row holds the title, a drawable id and the description. The drawable is looked up
        // by "v" plus the img column, and underscores in the description become double quotes.
        cursor.moveToFirst();
        final Object[][] menu_items = new Object[cursor.getCount()][3];
        int i=0;
        do {
            menu_items[i][0] = cursor.getString(cursor.getColumnIndex("title"));
            menu_items[i][1] = getResources().getIdentifier("v"+cursor.getString(cursor.getColumnIndex("img")), "drawable", getPackageName());
            menu_items[i][2] = cursor.getString(cursor.getColumnIndex("desc")).replace('_', '"');
            i++;
        } while (cursor.moveToNext());
        // Everything the grid needs has been copied into menu_items, so the cursor and database
        // can be closed before any tap.
        cursor.close();
        db.close();

        GridView gridView = (GridView) findViewById(R.id.mainmenu);
        gridView.setAdapter(new MainMenuAdapter(this, menu_items));
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                counter++;
                // counter is incremented first, so the 4th, 8th and later taps show an ad.
                if(counter%4==0) TSData.showAds();
                final Dialog dialog = new Dialog(TheoryTamrursActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the tamrur_dialog layout visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.tamrur_dialog);
                String desc = (String) menu_items[position][2];
                TextView text=(TextView) dialog.findViewById(R.id.text);
                text.setText(desc);
                TextView text2=(TextView) dialog.findViewById(R.id.text2);
                String title=(String) menu_items[position][0];
                text2.setText(title);
                final ImageView image=(ImageView) dialog.findViewById(R.id.image);
                image.setImageResource((Integer) menu_items[position][1]);
                Log.d("Imagee","Imagee-"+menu_items[position][1]);
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Tapping the image closes the dialog, just as the OK button does.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ads are released each time this screen stops.
        TSData.destroyAds();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
