/*
 * Stand-in for Google Play services (a device service, not rebuilt): the one result code the app
 * compares against.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
