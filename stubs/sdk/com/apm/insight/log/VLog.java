// Stand-in for com.apm.insight.log.VLog (ByteDance APM Insight file log, backend not here): writes to the Android log.
package com.apm.insight.log;

import android.content.Context;
import android.util.Log;

public class VLog {
    public static void init(Context context, int maxDirSizeMb) {
        Log.i("VLog", "init " + context.getPackageName() + " max " + maxDirSizeMb + " MB");
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
