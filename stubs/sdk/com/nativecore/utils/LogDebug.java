// Stand-in for the nativecore engine's LogDebug: writes to the Android log.
package com.nativecore.utils;

import android.util.Log;

public class LogDebug {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
