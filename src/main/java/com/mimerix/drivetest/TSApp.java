/*
 * Creates each Tracker the first time its name is asked for and keeps it in the map, so later
 * calls with that name return the same instance.
 */
package com.mimerix.drivetest;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics Tracker per TrackerName for every screen to share.
 */
public class TSApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized, so two first calls for one name at once cannot each create and store a
     * different Tracker.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, new Tracker());
        }
        return trackers.get(trackerId);
    }
}
