/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.mimerix.drivetest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mimerix.drivetest.permission.C2D_MESSAGE";
    }
}
