// Stand-in for com.bytedance.hume.readapk.HumeSDK (reads a sub-channel written into a signed APK): no such APK here, so no channel.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

public class HumeSDK {
    private static final String VERSION = "stand-in";

    /** The sub-channel of the installed package; empty, as nothing here writes one. */
    public static String getChannel(Context context) {
        Log.d("HumeSDK", "getChannel: no channel block in " + context.getPackageName());
        return "";
    }

    public static String getVersion() {
        return VERSION;
    }
}
