/*
 * Plain data holder for the server's upgrade response: version, notes, download URL, expected MD5,
 * popup and force flags, and the release time.
 */
package com.alvevo.wedding.upgrade;

import com.bralefen.utils.TimeUtils;

/**
 * 类描述：[升级信息]<br>
 */
public class UpgradeInfoBean {
	public int version_code;
	public String version_name;
	/**
	 * 升级描述信息
	 */
	public String message;
	/**
	 * update file md5
	 */
	public String md5;
	/**
	 * 升级下载地址
	 */
	public String url;
	/**
	 * 是否弹窗提示
	 */
	public boolean popup;
	/**
	 * 是否强制升级
	 */
	public boolean force;
	/**
	 * 新版本添加时间
	 */
	public String add_time;

	public String getAddTime() {
		try {
			// add_time holds seconds, multiplied by 1000 to get millis and formatted as
			// yyyy-MM-dd; a null or non-numeric value returns an empty string.
			return TimeUtils.formatDate(Long.valueOf(add_time) * 1000, "yyyy-MM-dd");
		} catch (Exception e) {
			return "";
		}
	}

	public String getMd5() {
		return md5;
	}

	public String getMessage() {
		return message;
	}


	@Override
	public String toString() {
		return "UpgradeInfo{" +
				"versionCode=" + version_code +
				", versionName='" + version_name + '\'' +
				", message='" + message + '\'' +
				", popup='" + popup + '\'' +
				", forced='" + force + '\'' +
				", url='" + url + '\'' +
				", fileMd5='" + md5 + '\'' +
				", addtime='" + add_time + '\'' +
				'}';
	}
}
