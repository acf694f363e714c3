/*
 * Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt): an empty view that takes
 * its place in a layout; no ad ever loads, since there is no ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
