package com.bralefen.album;

import java.util.Locale;

public class AlbumUtils {

    /**
     * A duration in seconds as mm:ss, e.g. 45 as "00:45" and 75 as "01:15".
     */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
