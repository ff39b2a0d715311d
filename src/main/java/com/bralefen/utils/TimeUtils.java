package com.bralefen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Durations (in seconds) and dates (in milliseconds) as text, and back.
 */
public class TimeUtils {

    /**
     * "mm:ss" under an hour, "HH:mm:ss" from an hour on or when showHours is set.
     */
    public static String formatDuration(boolean showHours, long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = s % 3600 / 60;
        long secs = s % 60;
        if (showHours || hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(boolean showHours, String seconds) {
        return formatDuration(showHours, NumberUtils.parseLong(seconds, 0));
    }

    public static String getHHMMSSDurationByLong(boolean showHours, long seconds) {
        return formatDuration(showHours, seconds);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatLocalTime(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    /**
     * The time in milliseconds of a text in the pattern, or 0 when it does not match.
     */
    public static long parseTime(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 刚刚 under a minute, then minutes, hours and days ago, then the date.
     */
    public static String formatRelativeTime(long millis, long now) {
        long diff = Math.max(0, now - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return formatTime(millis, "yyyy-MM-dd");
    }
}
