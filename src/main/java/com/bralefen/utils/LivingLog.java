/*
 * Thin Logcat helpers. debug, info and error each build their message with join, and the
 * one-letter and alternate names only delegate to them. trace logs the caller's stack at debug
 * level.
 */
package com.bralefen.utils;

import android.util.Log;

/**
 * Logcat wrappers: each joins its message parts with ", " under the tag.
 */
public class LivingLog {

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // The separator is added only once something has been written, so a leading empty part
            // leaves no separator. For example, ("", "b") gives "b", while ("a", null, 3) gives
            // "a, null, 3".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void d(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void debugParts(String tag, Object... parts) {
        debug(tag, parts);
    }

    public static void trace(String tag) {
        // The new Throwable only records where trace was called; nothing is thrown.
        Log.d(tag, Log.getStackTraceString(new Throwable()));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        info(tag, parts);
    }

    public static void log(String tag, Object... parts) {
        info(tag, parts);
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        error(tag, parts);
    }

    public static void logError(String tag, Object... parts) {
        error(tag, parts);
    }
}
