/*
 * Shows the sign categories from the tamrurs string array in a vertical list, reports a screen
 * view to analytics, and opens SignListActivity for the tapped row. The row's list position
 * travels as the QUESTION_TYPE extra, which SignListActivity uses as its title index in the same
 * array, as its icon index and as the database category number. The array order therefore has to
 * match both the icon list and the stored category values.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;
import com.mimerix.drivetest.adapter.CategoriesAdapter;

/**
 * Shows the list of sign categories; picking one opens its sign list.
 */
public class CategoriesActivity extends Activity {

    @Bind(R.id.rv_categories) EasyRecyclerView rvCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories);
        // Binding must follow setContentView so that rv_categories exists, and initWidget relies
        // on rvCategories already being set.
        ButterKnife.bind(this);
        //init Google Analytic
        initWidget();
    }

    private void initWidget() {
        // Get tracker.
        Tracker t = ((TSApp) getApplication()).getTracker(TSApp.TrackerName.APP_TRACKER);

        // Set screen name.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("DB Type Activity");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategories.setLayoutManager(layoutManager);

        CategoriesAdapter adapter = new CategoriesAdapter(this);
        // Each string in the array becomes one row, in array order, so row 0 is the first entry.
        String[] categories = getResources().getStringArray(R.array.tamrurs);
        adapter.addAll(categories);
        rvCategories.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CategoriesActivity.this, SignListActivity.class);
                // The position doubles as the category id: tapping the third row sends 2.
                intent.putExtra("QUESTION_TYPE", position);
                startActivityForResult(intent, 1);
            }
        });
    }
}
