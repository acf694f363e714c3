/*
 * Both methods delegate to TypedValue.applyDimension with the display metrics. dp scales by screen
 * density, and sp also by the user's font scale, so at density 2, 16dp gives 32 pixels.
 */
package com.mimerix.drivetest.roboto;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts sp and dp sizes to pixels on the context's display.
 */
public class Unit {

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
