// Stand-in for com.bytedance.applog.AppLog (ByteDance AppLog, analytics backend not here): calls are logged; events also reach the event observers.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final String TAG = "AppLog";
    private static final List<IEventObserver> eventObservers = new CopyOnWriteArrayList<>();

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " channel=" + config.channel + " " + config.options);
    }

    public static void setEncryptAndCompress(boolean enable) {
        Log.d(TAG, "setEncryptAndCompress " + enable);
    }

    /** No OAID or device ids are issued here, so these observers are never called. */
    public static void setOaidObserver(IOaidObserver observer) {
        Log.d(TAG, "setOaidObserver " + observer);
    }

    public static void addDataObserver(IDataObserver observer) {
        Log.d(TAG, "addDataObserver " + observer);
    }

    public static void addEventObserver(IEventObserver observer) {
        eventObservers.add(observer);
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    /**
     * Events reach only the Android log and the observers added through addEventObserver, while
     * the library also queues them for upload to its backend.
     */
    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, "onEventV3 " + event + " " + params);
        for (IEventObserver observer : eventObservers) {
            observer.onEventV3(event, params);
        }
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID " + id);
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        Log.d(TAG, "setHeaderInfo " + header);
    }
}
