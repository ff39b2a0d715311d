/*
 * Detects a Flyme build by reading the ro.build.display.id system property through reflection on
 * android.os.SystemProperties, a class that is not part of the public SDK.
 */
package com.alvevo.wedding.floatwindow;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

public class MEIZU {

	/**
	 * 获取系统属性，失败时返回null
	 */
	private static String getSystemProperty(String propName, String defaultValue) {
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			// SystemProperties.get is static, so the receiver passed to invoke is ignored; any
			// reflection failure returns null instead of the default.
			return (String) clazz.getMethod("get", new Class<?>[]{String.class, String.class}).invoke(clazz, new Object[]{propName, defaultValue});
		} catch (ClassNotFoundException |NoSuchMethodException| IllegalAccessException| IllegalArgumentException| InvocationTargetException e) {
			return null;
		}
	}

	/**
	 * 是否flyme
	 */
	public static boolean isFlyme() {
		String displayId = getSystemProperty("ro.build.display.id", "");
		if (TextUtils.isEmpty(displayId)) {
			return false;
		}
		// Lower-casing makes the match case-insensitive, so a value containing FLYME or Flyme also
		// returns true.
		return displayId.contains("flyme") || displayId.toLowerCase().contains("flyme");
	}

}
