/*
 * Builds the settings screen from the preferences XML resource; the values picked there are kept
 * in the default shared preferences, where the other screens read them.
 */
package com.mimerix.drivetest.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mimerix.drivetest.R;

/**
 * Settings: the licence type whose questions the study, practice and test screens load.
 */
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
