// Stand-in for com.fm.openinstall.OpenInstall (install attribution service, not here): no install or wake-up data.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static final String TAG = "OpenInstall";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName() + " debug=" + debug + ": no attribution service here");
    }

    /** Answers with empty data: no link led to this install. */
    public static void getInstall(AppInstallAdapter adapter) {
        mainHandler.post(() -> adapter.onInstall(new AppData("", "")));
    }

    /** No intent here comes from an OpenInstall link, so the adapter is not called and this answers false. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Log.d(TAG, "getWakeUp " + intent + ": not an OpenInstall link");
        return false;
    }
}
