package com.bralefen.baseui.manager;

import android.graphics.Typeface;

import com.bralefen.env.AppEnv;

/**
 * The app's display font for numbers and ranks (assets/fonts/number.ttf), loaded once.
 */
public class FontsManager {
    private static Typeface typeface;

    public static synchronized Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(AppEnv.getContext().getAssets(), "fonts/number.ttf");
        }
        return typeface;
    }

    public static Typeface getNumberTypeface() {
        return getTypeface();
    }
}
