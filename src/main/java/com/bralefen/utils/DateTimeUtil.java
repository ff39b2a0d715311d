/*
 * Wraps TimeUtils: formatTime gives relative text against the current time, formatDate gives the
 * day, and getSimpleTime picks a format by how far back the date is. The Date overloads need a
 * non-null date.
 */
package com.bralefen.utils;

import java.util.Date;

/**
 * Feed and message times as text.
 */
public class DateTimeUtil {

    public static String formatTime(long millis) {
        return TimeUtils.formatRelativeTime(millis, System.currentTimeMillis());
    }

    public static String formatTime(Date date) {
        return formatTime(date.getTime());
    }

    public static String formatDate(Date date) {
        return TimeUtils.formatTime(date.getTime(), "yyyy-MM-dd");
    }

    /**
     * "HH:mm" today, "MM-dd HH:mm" this year's earlier days, else "yyyy-MM-dd".
     */
    public static String getSimpleTime(Date date) {
        long millis = date.getTime();
        if (TimeUtils.isToday(millis)) {
            return TimeUtils.formatTime(millis, "HH:mm");
        }
        // Compares four-digit year strings, so in January a date from last December falls through
        // to "yyyy-MM-dd".
        if (TimeUtils.formatTime(millis, "yyyy").equals(TimeUtils.formatTime(System.currentTimeMillis(), "yyyy"))) {
            return TimeUtils.formatTime(millis, "MM-dd HH:mm");
        }
        return TimeUtils.formatTime(millis, "yyyy-MM-dd");
    }
}
