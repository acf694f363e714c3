/*
 * Stand-in for Google Play services (a device service, not rebuilt): it answers that the services
 * are available, so that the app's ad code runs against the ads stand-in.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // The library checks the device instead.
        return ConnectionResult.SUCCESS;
    }
}
