/*
 * Stand-in for Google Analytics' tracker (an analytics service, not rebuilt): it keeps every hit
 * it is sent, with the screen name set at that time, and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("screen", screenName);
        hits.add(hit);
    }

    /**
     * The library's Tracker has no such list; only this stub exposes its hits.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
