/*
 * Converts dp to pixels with the given context's density.
 */
package com.bralefen.utils;

import android.content.Context;

public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }
}
