package com.bralefen.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bralefen.env.AppEnv;

/**
 * String resources by id, and small text filters.
 */
public class StringUtils {

    public static String getString(int resId, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return AppEnv.getContext().getString(resId);
        }
        return AppEnv.getContext().getString(resId, formatArgs);
    }

    /**
     * The last path segment of the URL, e.g. "a.mp3" for "https://h/x/a.mp3?v=1".
     */
    public static String fileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Drops line breaks, tabs and other control characters.
     */
    public static String filterInvalidChars(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\p{Cntrl}]", "");
    }

    /**
     * Keeps letters, digits and CJK characters only.
     */
    public static String filterSpecialChars(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }
}
