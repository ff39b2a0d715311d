// Stand-in for com.tencent.cloud.huiyansdkface.normal.tools.WLogger (Tencent Huiyan face verification log): writes to the Android log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public class WLogger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
