/*
 * Reads the saved location from preferences, preferring the city to the province.
 */
package com.alvevo.wedding.location;

import android.text.TextUtils;

import com.bralefen.location.LocationLite;
import com.bralefen.manager.PreferenceManager;

public class Location extends LocationLite {
    public static String getCityOrProvince() {
        String city = PreferenceManager.getString("Location_city");
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the saved province,
        // which may itself be empty.
        if (TextUtils.isEmpty(city)) {
            city = PreferenceManager.getString("Location_province");
        }
        return city;
    }
}
