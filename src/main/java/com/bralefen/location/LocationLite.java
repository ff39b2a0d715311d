package com.bralefen.location;

import com.bralefen.manager.PreferenceManager;

/**
 * The last known position, kept in preferences beside the city and province (keys
 * "Location_latitude" and "Location_longitude"); 0 when none is known.
 */
public class LocationLite {

    private static double read(String key) {
        try {
            return Double.parseDouble(PreferenceManager.getString(key));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static double getLatitude() {
        return read("Location_latitude");
    }

    public static double getLongitude() {
        return read("Location_longitude");
    }
}
