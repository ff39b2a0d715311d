/*
 * Chooses service host names from a debug-environment switch kept in PreferenceManager. Both
 * switches are read once, at class initialization, into final fields, and each host constant is
 * chosen from that cached value. The setters therefore only store a value, which takes effect when
 * the class is next loaded in a new process.
 */
package com.bralefen.constants;

import com.bralefen.manager.PreferenceManager;

public class HttpConstants {

	public static final boolean isEnvDebug;
	public static final boolean isEnvHeaderDebug;

	static {
		// The block comes before the host fields because static initializers run in textual order
		// and each host field reads isEnvDebug.
		isEnvDebug = isEnvDebugEnabled();
		isEnvHeaderDebug = isEnvHeaderDebugEnabled();
	}

	public static final String gatewayHost = isEnvDebug ? "testgateway.service.example" : "gateway.service.example";
	public static final String oneVsOneHost = isEnvDebug ? "test1v1.service.example" : "1v1.service.example";
	public static final String cycleSignHost = isEnvDebug ? "testcyclesign-kt.activity.service.example" : "cyclesign-kt.activity.service.example";
	public static final String signHost = isEnvDebug ? "testsign.service.example" : "sign.service.example";
	public static final String anchorPkHost = isEnvDebug ? "testanchor-pk.activity.service.example" : "anchor-pk.activity.service.example";
	public static final String shareHost = isEnvDebug ? "testshare-v2.activity.service.example" : "share-v2.activity.service.example";
	public static final String GATEWAY_HOST = gatewayHost;
	public static final String API_HOST = gatewayHost;
	public static final String HOST = gatewayHost;
	public static final String PLATFORM_HOST = oneVsOneHost;

	/**
	 * Returns the cached value, whereas isEnvDebugEnabled reads the preference on each call, so
	 * after setEnvDebug the two can differ.
	 */
	public static boolean isTestEnv() {
		return isEnvDebug;
	}

	public static boolean isEnvDebugEnabled() {
		return PreferenceManager.getBoolean("key_jiadui_env_debug", false);
	}

	public static boolean isEnvHeaderDebugEnabled() {
		return PreferenceManager.getBoolean("key_jiadui_env_header_debug", false);
	}

	public static void setEnvDebug(boolean enabled) {
		PreferenceManager.setBoolean("key_jiadui_env_debug", enabled);
	}

	public static void setEnvHeaderDebug(boolean enabled) {
		PreferenceManager.setBoolean("key_jiadui_env_header_debug", enabled);
	}


}
