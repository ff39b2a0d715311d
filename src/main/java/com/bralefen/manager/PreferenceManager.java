/*
 * Each call fetches the "wedding_preferences" file through AppEnv's context, so AppEnv must hold a
 * context before first use. Writes use apply: the in-memory value changes at once and the disk
 * write is not awaited. Reading a key as a type other than the one it was written with throws
 * ClassCastException, as SharedPreferences does.
 */
package com.bralefen.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralefen.env.AppEnv;

/**
 * The app's settings and cached user data in one SharedPreferences file. put* and set* are the
 * same write. An unset string reads as "" unless a default is given.
 */
public class PreferenceManager {

    private static final String NAME = "wedding_preferences";

    private static SharedPreferences prefs() {
        return AppEnv.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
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

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void setLong(String key, long value) {
        putLong(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    /**
     * The only float writer; there is no putFloat here.
     */
    public static void setFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    /**
     * An unset key, or one removed by remove, reads as "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Same as getString(key, defValue).
     */
    public static String getStringWithDefault(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * After this, every getter returns the default passed for the key.
     */
    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
