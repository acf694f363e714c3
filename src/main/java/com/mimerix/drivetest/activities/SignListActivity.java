/*
 * Lists the signs of one category, chosen by the QUESTION_TYPE intent extra. It reads rows from
 * the signs table into Sign objects and hands them to SignListAdapter. That extra is the shared
 * state: the header title, the icon and the database filter all read it. The next button rewrites
 * it in the activity's own intent and reloads. Tapping a row opens SignDetails with that sign's
 * fields. Each load also places ads when Google Play Services is available and sends a screen
 * view.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;
import com.mimerix.drivetest.adapter.SignListAdapter;
import com.mimerix.drivetest.model.Sign;
import com.mimerix.drivetest.util.DatabaseHelper;
import com.mimerix.drivetest.util.TSData;

import java.util.ArrayList;

public class SignListActivity extends Activity {

    @Bind(R.id.rv_sign_list) EasyRecyclerView rvSignList;
    @Bind(R.id.tv_category_name) TextView tvCategoryName;
    SignListAdapter adapter;
    @Bind(R.id.iv_category_icon) ImageView ivCategoryIcon;
    /**
     * Indexed by QUESTION_TYPE; its length of 8 also sets the wrap point for the next button, so
     * it needs one entry per category.
     */
    private Integer[] icons =
            {R.drawable.ic_category_1, R.drawable.ic_category_2,
                    R.drawable.ic_category_3, R.drawable.ic_category_4,
                    R.drawable.ic_category_5, R.drawable.ic_category_6,
                    R.drawable.ic_category_7, R.drawable.ic_category_8 };

    /**
     * A new database is opened at the start of every initData call and closed at its end.
     */
    protected SQLiteDatabase db;
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_list);
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSignList.setLayoutManager(layoutManager);

        // The adapter is created before initData runs, because initData clears and refills it.
        adapter = new SignListAdapter(this);
        rvSignList.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked Sign comes from the adapter's current contents, which the latest
                // initData call filled.
                Sign sign = adapter.getItem(position);
                Intent intent = new Intent(SignListActivity.this, SignDetails.class);
                // Takes the header text, so the detail screen names the category currently shown
                // even after next has changed it.
                intent.putExtra("sign_list_name", tvCategoryName.getText().toString());
                intent.putExtra("sign_title", sign.getTitle());
                intent.putExtra("sign_image_id", sign.getResId());
                intent.putExtra("sign_detail", sign.getDescription());
                startActivity(intent);
            }
        });

        // Runs last because it fills the adapter and the header views set up above.
        initData();
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClickBtnNext() {
        // Moves to the next category, wrapping from the last to the first.
        getIntent().putExtra("QUESTION_TYPE", (getIntent().getIntExtra("QUESTION_TYPE", 0) + 1) % icons.length);
        // Reloads with the updated extra; for example, with QUESTION_TYPE 7 and eight icons, (7 +
        // 1) % 8 gives 0, the first category.
        initData();
    }

    private void initData() {
        // open db, select * from signs with the condition of cat.
        db = new DatabaseHelper(this).getWritableDatabase();

        // Ads are placed only when the Play Services check returns SUCCESS; any other status skips
        // them and the list still loads.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            // Google Play Services are available
            LinearLayout ll = (LinearLayout) findViewById(R.id.adView);
            TSData.placeAds(this, ll);
            TSData.popupAds(this, false);
        }

        // Get tracker.
        Tracker t = ((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);
        // Set screen name.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Tamrurs Activity");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        int icon = getIntent().getIntExtra("QUESTION_TYPE", 0 );
        // Values 0 through 7 match the eight icon entries.
        ivCategoryIcon.setImageResource(icons[icon]);

        String s = "SELECT * FROM `signs` WHERE `category` = " + getIntent().getIntExtra("QUESTION_TYPE", 0);
        // The title comes from the same tamrurs array that CategoriesActivity listed, at the same
        // index.
        String title = getResources().getStringArray(R.array.tamrurs)[getIntent().getIntExtra("QUESTION_TYPE", 0)];
        tvCategoryName.setText(title);

        // Fetches only the four columns read below, restricted to rows whose category equals
        // QUESTION_TYPE.
        Cursor cursor = db.query("signs", new String[]{"_id", "title", "desc", "img"},
                "category = " + "\"" + getIntent().getIntExtra("QUESTION_TYPE", 0) + "\"", null, null, null, null);
        cursor.moveToFirst();

        ArrayList<Sign> signs = new ArrayList<Sign>();

        do {
            Sign sign = new Sign();
            sign.setTitle(cursor
                            .getString(cursor
                                            .getColumnIndex("title")));
            // Resolves the drawable by name: an img value of 12 looks up the resource named v12 in
            // this package, and getIdentifier gives 0 when no such resource exists.
            sign.setResId(getResources().getIdentifier("v" + cursor
                    .getString(cursor.getColumnIndex("img")), "drawable",
                    getPackageName()));
            // '_' in stored descriptions stands for a double quote
            sign.setDescription(cursor.getString(
                            cursor.getColumnIndex("desc")).replace('_', '"'));
            signs.add(sign);

        } while (cursor.moveToNext());
        // The cursor is closed before its database so its rows are released first.
        cursor.close();
        db.close();


        // Clearing first makes a reload after next replace the previous category's signs instead
        // of adding to them.
        adapter.clear();
        adapter.addAll(signs);

    }
}
