package com.bralefen.statistics;

import android.content.Context;

import com.bralefen.finder.Finder;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's analytics events, handed to the Finder collector with their parameters.
 */
public class EventAgentWrapper {

    public static void onEvent(Context context, String event, Map<String, ?> params) {
        Finder.onEventWithParams(event, params == null ? null : new JSONObject(params));
    }

    public static void setUid(String uid) {
        Finder.setUserUniqueId(uid);
    }
}
