/*
 * A lazily created singleton holds the locale that setLocale applies. The ad views and fail_streak
 * live in static fields shared by every screen. placeAds swaps a new banner into a layout,
 * popupAds loads an interstitial that showAds can display later, and destroyAds releases the last
 * banner placed. Only one banner and one interstitial are referenced at a time, and each new call
 * replaces the stored one.
 */
package com.mimerix.drivetest.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * App-wide state: the locale every screen is shown in, the ads, and the test's fail streak.
 */
public class TSData {
    private static TSData instance;
    private static AdView adView;
    private static InterstitialAd interstitial;
    /**
     * Failed tests in a row; a passed test resets it to 0.
     */
    public static int fail_streak = 0;

    /**
     * The language of the app's strings.
     */
    private final Locale locale = Locale.ENGLISH;

    /**
     * Synchronized so two first calls at once cannot create two instances.
     */
    public static synchronized TSData getInstance() {
        if (instance == null) {
            instance = new TSData();
        }
        return instance;
    }

    /**
     * Applies the app's locale to the activity's resources, then shows layout as its content.
     */
    public void setLocale(Activity activity, int layout) {
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        // Changes the Configuration object in place, then passes it to updateConfiguration so
        // resources loaded afterwards use the locale.
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Comes after the update, so the inflated layout takes its strings in the app's locale.
        activity.setContentView(layout);
    }

    /**
     * Puts a banner into layout, replacing one that an earlier call put there.
     */
    public static void placeAds(Activity activity, LinearLayout layout) {
        // Overwrites the static reference, so destroyAds afterwards releases only this newest
        // banner.
        adView = new AdView(activity);
        // Clearing first keeps the layout at a single child when a screen calls this again.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial; with show, it is shown as soon as it has loaded.
     */
    public static void popupAds(Activity activity, final boolean show) {
        // Replaces any earlier interstitial, so showAds acts only on the latest one.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // show is captured for this listener, so each load decides for itself whether it
                // appears when ready.
                if (show) {
                    showAds();
                }
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial if one has loaded.
     */
    public static void showAds() {
        // Does nothing before any popupAds call or while the load is still pending.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Releases the banner.
     */
    public static void destroyAds() {
        if (adView != null) {
            adView.destroy();
            // Reset so a second call does nothing.
            adView = null;
        }
    }
}
