/*
 * Builds the header map sent with requests and reads the connectivity state. getHeaderMap reads
 * the user and app values afresh on each call, so a login or logout shows up in the next request,
 * and it puts "" for any missing value. The network methods go through the active NetworkInfo,
 * treating no connectivity service or no active network as offline.
 */
package com.bralefen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bralefen.env.AppEnv;

import java.util.HashMap;
import java.util.Map;

/**
 * The common request headers (also handed to H5 pages) and the network state.
 */
public class HttpUtils {

    /**
     * Keeps every header value non-null, so an absent uid or token is sent as "".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public static Map<String, String> getHeaderMap() {
        // A new map on each call, so callers may change it without affecting others.
        Map<String, String> headers = new HashMap<>();
        headers.put("uid", nonNull(UserUtils.getUid()));
        headers.put("token", nonNull(UserUtils.getToken()));
        headers.put("version", String.valueOf(AppEnv.getAppVersion()));
        headers.put("channel", nonNull(AppEnv.loadChannel()));
        headers.put("sub_channel", nonNull(AppEnv.getSubChannel()));
        headers.put("product", nonNull(AppEnv.productName));
        headers.put("platform", "android");
        return headers;
    }

    public static String getUserAgent() {
        return Utils.getUserAgent();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null when the service is missing or there is no active network; both callers treat that
        // as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 0 no network, 2 2G, 3 3G, 4 WiFi, 5 4G or later, -1 unknown.
     */
    public static int getNetType(Context context) {
        // A network that is present but not connected also gives 0.
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 4;
        }
        // Any type other than WiFi and mobile, such as Ethernet, gives -1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return -1;
        }
        // The mobile subtype picks the generation: EDGE gives 2, HSPA gives 3, and LTE gives 5.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR is grouped with LTE, so 5G also gives 5.
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // A mobile subtype not listed here gives -1.
            default:
                return -1;
        }
    }
}
