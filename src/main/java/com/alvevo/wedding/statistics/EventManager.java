/*
 * Builds string maps of event attributes and sends each one as a named analytics event through
 * EventAgentWrapper.onEvent, using the application context from AppEnv. Most methods add a "sex"
 * entry read from UserManager.instance.isMale() at call time, so the user state must be ready
 * before they run. The methods differ mainly in which extra keys they set. Values are put in as
 * given, null included, except in trackHomeBannerClick, which drops the event when either field is
 * empty.
 */
package com.alvevo.wedding.statistics;

import android.text.TextUtils;

import com.bralefen.env.AppEnv;
import com.bralefen.statistics.EventAgentWrapper;
import com.bralefen.utils.LivingLog;
import com.alvevo.wedding.user.UserManager;

import java.util.HashMap;

public class EventManager {
	public static void trackAppStart() {
		// Logs at error level with a fixed tag before sending; the map carries a single fixed test
		// entry.
		LivingLog.e("jiadui-event", "onAppStart");
		HashMap<String, String> map = new HashMap<>();
		map.put("test", "alvevo");
		EventAgentWrapper.onEvent(AppEnv.getContext(), "app_startover", map);
	}

	public static void trackAppLogon(boolean identity, int launchType) {

		HashMap<String, String> map = new HashMap<>();
		// Identity is sent as the string "1" for true and "0" for false.
		map.put("identity", "" + (identity ? 1 : 0));
		map.put("sex", UserManager.instance.isMale() ? "男用户" : "女用户");
		EventAgentWrapper.onEvent(AppEnv.getContext(), "app_start_logon", map);
	}

	public static void trackHomeBannerClick(String position, String url) {
		// Returns without sending when position or url is null or empty; position goes under
		// "from" and url goes under "name".
		if (TextUtils.isEmpty(position) || TextUtils.isEmpty(url)) {
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("from", position);
		map.put("name", url);
		map.put("sex", UserManager.instance.isMale() ? "男用户" : "女用户");
		EventAgentWrapper.onEvent(AppEnv.getContext(), "home_feed_banner_click", map);
	}
	/**
	 * key is the event name itself, not a map entry; value, gift and price are sent as attributes.
	 */
	public static void trackGiftEvent(String key,String value, String gift,  String price) {
		HashMap<String, String> map = new HashMap<>();
		map.put("value", value);

		map.put("sex", UserManager.instance.isMale() ? "男用户" : "女用户");
		map.put("gift", gift);
		map.put("price", price);
		EventAgentWrapper.onEvent(AppEnv.getContext(), key, map);
	}
	/**
	 * Shortcut that sends the event with only the sex attribute.
	 */
	public static void onEvent(String event) {
		trackSexEvent(event);
	}
	/**
	 * Both two-argument forms delegate to trackValueEvent, so they produce identical events.
	 */
	public static void onEvent(String event, String value) {
		trackValueEvent(event, value);
	}
	public static void onEventValue(String event, String value) {
		trackValueEvent(event, value);
	}
	public static void trackSexEvent(String event) {
		HashMap<String, String> map = new HashMap<>();
		map.put("sex", (UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	public static void trackEventFrom(String event, String from) {
		HashMap<String, String> map = new HashMap<>();
		map.put("from", from);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	public static void trackEventFromPrice(String event, String from,String price) {
		HashMap<String, String> map = new HashMap<>();
		map.put("from", from);
		map.put("price",price);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	public static void trackEventFromValue(String event, String from,String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put("from", from);
		map.put("value",value);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	/**
	 * live is sent under "liveId" and authorId under "authorId", alongside value and sex.
	 */
	public static void trackLiveEvent(String event, String value, String live, String authorId) {
		HashMap<String, String> map = new HashMap<>();
		map.put("value", value);
		map.put("liveId",live);
		map.put("authorId",authorId);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	/**
	 * Sends params exactly as given, with no sex entry added, unlike most other methods here.
	 */
	public static void trackEventWithParams(String event, HashMap<String, String> params) {
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, params);
	}
	/**
	 * role and value are sent as separate attributes, together with sex.
	 */
	public static void trackRoleEvent(String event, String role,String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put("role", role);
		map.put("value",value);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	/**
	 * duration is sent under "time" as text already formatted by the caller; no unit conversion
	 * happens here.
	 */
	public static void trackTimeEvent(String event, String duration) {
		HashMap<String, String> map = new HashMap<>();
		map.put("time", duration);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	public static void trackValueEvent(String event, String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put("value", value);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), event, map);
	}
	/**
	 * Uses the fixed event name "publish_trends_click" and sends only value and sex.
	 */
	public static void trackPublishTrendsClick(String value) {
		HashMap<String, String> map = new HashMap<>();
		map.put("value",value);
		map.put("sex",( UserManager.instance.isMale() ? "男用户" : "女用户"));
		EventAgentWrapper.onEvent(AppEnv.getContext(), "publish_trends_click", map);
	}

}
