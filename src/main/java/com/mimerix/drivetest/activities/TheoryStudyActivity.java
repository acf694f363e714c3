/*
 * Builds the main menu by pairing each title of the main_menu string array with the icon and
 * screen class at the same index. It hands those pairs to MainMenuAdapter and starts the matching
 * screen when a cell is tapped. The three arrays must stay the same length and order: a title
 * beyond the icons array makes the loop throw ArrayIndexOutOfBoundsException.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mimerix.drivetest.R;
import com.mimerix.drivetest.adapter.MainMenuAdapter;
import com.mimerix.drivetest.util.TSData;

/**
 * The app's start: a grid of the five screens, in the order of the main_menu array.
 */
public class TheoryStudyActivity extends Activity {
    /**
     * Indexed by grid position, so position 0 opens TheoryStudyDBActivity and position 4 opens
     * Preferences.
     */
    private final Class<?>[] screens = {TheoryStudyDBActivity.class, TheoryStudyQuestionActivity.class,
            TheoryStudyTestActivity.class, CategoriesActivity.class, Preferences.class};
    private final int[] icons = {R.drawable.menu_study, R.drawable.menu_practice, R.drawable.menu_test,
            R.drawable.menu_signs, R.drawable.menu_settings};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the titles are read so getStringArray returns them in the app's locale;
        // setLocale also sets the content view, which findViewById below needs.
        TSData.getInstance().setLocale(this, R.layout.main);
        String[] titles = getResources().getStringArray(R.array.main_menu);
        // Each row is {title, icon id}, the shape MainMenuAdapter reads as [0] and [1].
        Object[][] menu_items = new Object[titles.length][];
        for (int i = 0; i < titles.length; i++) {
            menu_items[i] = new Object[]{titles[i], icons[i]};
        }
        GridView gridView = (GridView) findViewById(R.id.mainmenu);
        gridView.setAdapter(new MainMenuAdapter(this, menu_items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(TheoryStudyActivity.this, screens[position]));
            }
        });
    }
}
