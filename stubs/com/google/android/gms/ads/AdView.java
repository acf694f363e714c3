/*
 * Stand-in for Google Mobile Ads' banner (an ad service, not rebuilt): an empty container that
 * takes its place in a layout and no room in it; no ad ever loads, since there is no ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
