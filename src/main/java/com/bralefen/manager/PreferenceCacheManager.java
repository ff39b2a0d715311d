/*
 * Reads and writes a separate SharedPreferences file, "wedding_cache", fetched through AppEnv's
 * context on each call. Writes use apply, so reads see the new value at once while the disk write
 * runs in the background. setBoolean is putBoolean under another name.
 */
package com.bralefen.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralefen.env.AppEnv;

/**
 * Cached server data (gift lists, last selections) kept apart from the settings file.
 */
public class PreferenceCacheManager {

    private static final String NAME = "wedding_cache";

    private static SharedPreferences prefs() {
        return AppEnv.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }
}
