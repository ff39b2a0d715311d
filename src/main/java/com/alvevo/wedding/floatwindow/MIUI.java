/*
 * Detects MIUI by reading a system property through reflection on the hidden SystemProperties
 * class. It also opens MIUI's permission editor for this package and falls back to the standard
 * app details screen when that intent cannot be started. requestPermission just forwards to
 * openPermissionSettings.
 */
package com.alvevo.wedding.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

public class MIUI {

	/**
	 * 获取系统属性，失败时返回null
	 */
	private static String getSystemProperty(String propName, String defaultValue) {
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			return (String) clazz.getMethod("get", new Class<?>[]{String.class, String.class}).invoke(clazz, new Object[]{propName, defaultValue});
		} catch (ClassNotFoundException |NoSuchMethodException| IllegalAccessException| IllegalArgumentException| InvocationTargetException e) {
			return null;
		}
	}

	/**
	 * 是否MIUI
	 */
	public static boolean isMiui() {
		// The empty default makes an unset property and a failed lookup both read as not MIUI.
		return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
	}

	/**
	 * 打开MIUI的悬浮窗权限设置
	 */
	public static void openPermissionSettings(Activity activity) {
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.putExtra("extra_pkgname", activity.getPackageName());
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					android.net.Uri.parse("package:" + activity.getPackageName())));
		}
	}

	public static void requestPermission(Activity activity) {
		openPermissionSettings(activity);
	}
}
