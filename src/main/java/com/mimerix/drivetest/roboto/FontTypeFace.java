/*
 * Builds a Typeface from the path fonts/ plus the name at index; an index outside 0 to 2 throws
 * ArrayIndexOutOfBoundsException. Nothing is cached, so every call creates a new Typeface.
 */
package com.mimerix.drivetest.roboto;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The app's fonts in assets/fonts, chosen by index. Only Roboto-Medium (index 2, the results
 * badge's) is used, and only it ships.
 */
public class FontTypeFace {
    private static final String[] FONTS = {"Roboto-Light.ttf", "Roboto-Regular.ttf", "Roboto-Medium.ttf"};

    public static Typeface getTypeFace(AssetManager assets, int index) {
        return Typeface.createFromAsset(assets, "fonts/" + FONTS[index]);
    }
}
