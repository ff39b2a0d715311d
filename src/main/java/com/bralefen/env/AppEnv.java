/*
 * Holds process-wide app settings in static fields: the context, package name, app key, version,
 * channel, sub-channel and several flags. init() must run before any call that goes through
 * getContext(), such as loadChannel() or getPackageName2(), because getContext() returns the field
 * that init() sets. The channel and sub-channel are read lazily, cached in memory and kept in
 * PreferenceManager so later processes reuse them.
 */
package com.bralefen.env;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bralefen.manager.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppEnv {
	public static final boolean debug = false;
	public static Context appContext;
	/**
	 * The same context as appContext, under the name Kotlin callers read.
	 */
	public static Context context;
	private static String dyloadDir;
	private static String packageName;
	private static String channel = "";
	private static String subChannel;
	/**
	 * Evaluated once during class initialisation; true means the library failed to load, not that
	 * loading succeeded.
	 */
	public static final boolean libraryLoadFailed = loadNativeLibrary();
	public static String productName = "wedding";
	protected static String appKey;
	protected static int appVersion;
	private static String extraInfo = "";
	private static boolean statEnabled = false;
	private static boolean debugMode = false;
	private static String sourceTag = "";
	public static String extraTag;
	public static int defaultCode;
	public static String defaultTag = "sampletag";
	public static String domainSuffix = ".sample.example";
	/**
	 * 1 once the application has finished its start-up in this process.
	 */
	public static int initState;

	/**
	 * Lookup order is the cached field, then the stored preference, then the first line of the
	 * cid.dat asset, then a fixed default. Once the channel is non-empty, later calls return it
	 * without touching preferences or assets.
	 */
	public static String loadChannel() {
		if (TextUtils.isEmpty(channel)) {
			channel = PreferenceManager.getString("wedding_key_channel");
			if (TextUtils.isEmpty(channel)) {
				// Fall back to the channel id bundled in the assets
				AssetManager assetsManager = getContext().getAssets();
				InputStream inputStream = null;
				try {
					// Only the first line of the asset is read; any further lines are ignored.
					inputStream = assetsManager.open("cid.dat");
					InputStreamReader file_reader = new InputStreamReader(
							inputStream);
					BufferedReader reader = new BufferedReader(file_reader);
					String line = reader.readLine();

					if (!TextUtils.isEmpty(line)) {
						channel = line;
					} else {
						// An empty or missing first line falls back to the same default as a read
						// error.
						channel = "shoujizhushou";
					}
					reader.close();
					file_reader.close();

					if (inputStream != null) {
						inputStream.close();
					}

				} catch (IOException e) {
					e.printStackTrace();
					if (TextUtils.isEmpty(channel)) {
						channel = "shoujizhushou";
					}
				}
				// Saved so the next process finds it in preferences and skips the asset read.
				PreferenceManager.putString("wedding_key_channel", channel);
			}
		}

		return channel;
	}

	public static Context getContext() {
		return appContext;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static String getChannel() {
		return loadChannel();
	}

	/**
	 * True while no activity of the app is started.
	 */
	public static boolean isBackground() {
		// The process counts as foreground while its lifecycle is STARTED or RESUMED.
		return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
	}

	public static String getDyloadDir() {
		return dyloadDir;
	}

	/**
	 * A sub-channel "a1" gives ",a1"; null or empty gives "".
	 */
	public static String getSubChannelWithComma() {
		String ch = getSubChannel();
		if (TextUtils.isEmpty(ch)) {
			return "";
		}
		return "," + ch;
	}

	/**
	 * Only empty or null triggers the fallback to the context's own package name.
	 */
	public static String getPackageName2() {
		if (TextUtils.isEmpty(packageName)) {
			packageName = getContext().getPackageName();
		}
		return packageName;
	}

	public static String getDyloadPath() {
		return dyloadDir;
	}

	public static String getSourceTag() {
		return sourceTag;
	}

	/**
	 * Only null triggers a preference read, so a stored empty string is cached and not re-read.
	 */
	public static String getSubChannel() {
		if (subChannel == null) {
			subChannel = PreferenceManager.getString("wedding_sub_channel");
		}
		return subChannel;
	}

	public static int getAppVersion() {
		return appVersion;
	}

	public static synchronized String getAppKey() {
		return appKey;
	}

	public static String getExtraInfo() {
		return extraInfo;
	}

	/**
	 * dyloadDir ends with a slash, e.g. "<filesDir>/dyload/", so callers can append a file name
	 * directly.
	 */
	public static void init(Context applicationContext, String newPackageName,
			String key, int version, String pName) {
		appContext = applicationContext;
		context = applicationContext;
		dyloadDir = getContext().getFilesDir().getAbsolutePath() + "/dyload/";
		packageName = newPackageName;
		productName = pName;
		appKey = key;
		appVersion = version;
	}

	/**
	 * Catching Throwable keeps an UnsatisfiedLinkError from breaking class initialisation; the
	 * return value is true on failure.
	 */
	public static boolean loadNativeLibrary() {
		try {
			System.loadLibrary("qhapplocation");
		} catch (Throwable tr) {
			return true;
		}
		return false;
	}

	public static boolean isStatEnabled() {
		return statEnabled;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static boolean isHuawei() {
		return TextUtils.equals("huawei", loadChannel());
	}

	/**
	 * Exact, case-sensitive match against six fixed channel names, which may trigger the full
	 * loadChannel() lookup.
	 */
	public static boolean isMainstreamChannel() {
		String channel = loadChannel();
		if (TextUtils.equals("huawei", channel)
				|| TextUtils.equals("vivo", channel)
				|| TextUtils.equals("oppo", channel)
				|| TextUtils.equals("xiaomi", channel)
				|| TextUtils.equals("yingyongbao", channel)
				|| TextUtils.equals("360", channel)) {
			return true;
		} else {
			return false;
		}
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setStatEnabled(boolean enabled, String name) {
		statEnabled = enabled;
	}

	public static boolean isSupported() {
		return true;
	}

	public static void setSourceTag(String tag) {
		sourceTag = tag;
	}

	/**
	 * Writes both the cached field and the preference, so the value survives a restart.
	 */
	public static void setSubChannel(String channel) {
		subChannel = channel;
		PreferenceManager.putString("wedding_sub_channel", channel);
	}

	public static void setExtraInfo(String info) {
		extraInfo = info;
	}
}
