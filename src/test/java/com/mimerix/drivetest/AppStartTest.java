/*
 * Resolves the launcher activity through the package manager, so the test follows whatever the
 * manifest declares. It checks that the menu grid holds one entry per expected screen and prints
 * the app name and each title. It then clicks every entry and asserts that the next started intent
 * targets the screen at that position.
 */
package com.mimerix.drivetest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.TextView;


import com.mimerix.drivetest.activities.CategoriesActivity;
import com.mimerix.drivetest.activities.Preferences;
import com.mimerix.drivetest.activities.TheoryStudyDBActivity;
import com.mimerix.drivetest.activities.TheoryStudyQuestionActivity;
import com.mimerix.drivetest.activities.TheoryStudyTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the launcher is resolved from the manifest, started, and the
 * entries of its menu are printed; each entry opens its screen. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheFiveEntriesAndEachOpensItsScreen() throws Exception {
        TSApp app = (TSApp) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when no activity declares MAIN and LAUNCHER for the
        // package; the next line would then throw NullPointerException.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        // setup runs create, start and resume, so onCreate has built the grid before it is read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        GridView menu = (GridView) activity.findViewById(R.id.mainmenu);
        // Same order as the launcher's own screens array, so a reorder there must be mirrored
        // here.
        Class<?>[] screens = {TheoryStudyDBActivity.class, TheoryStudyQuestionActivity.class,
                TheoryStudyTestActivity.class, CategoriesActivity.class, Preferences.class};
        assertEquals(screens.length, menu.getCount());
        System.out.println(activity.getString(R.string.app_name) + " (" + launcher.activityInfo.name + ")");
        for (int i = 0; i < menu.getCount(); i++) {
            // Asks the adapter for a fresh view per position, so a title can be read even for a
            // cell the grid has not laid out.
            TextView title = (TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.menu_title);
            System.out.println("  " + (i + 1) + ". " + title.getText());
            // Each click records one started intent, and getNextStartedActivity consumes it, so
            // every round reads its own.
            menu.performItemClick(menu.getChildAt(i), i, i);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
