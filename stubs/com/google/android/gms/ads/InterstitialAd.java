/*
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt): no ad ever loads,
 * since there is no ad server, so it never reports one loaded and never shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // The library's answer turns true once an ad loads.
        return false;
    }

    public void show() {
    }
}
