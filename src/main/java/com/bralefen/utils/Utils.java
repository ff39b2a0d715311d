/*
 * Provides static helpers for process, device, package and permission queries through the
 * application context from AppEnv. The process name, device id and user agent are cached in static
 * fields once a lookup succeeds. getProcessName tries three sources in order, and getDeviceId2
 * calls hasPermission before asking TelephonyManager.
 */
package com.bralefen.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralefen.env.AppEnv;

import java.lang.reflect.Method;
import java.util.List;

public class Utils {

    /**
     * Cache for getDeviceId2. Only a non-empty value stops later calls from querying
     * TelephonyManager again.
     */
    private static String deviceId;

    /**
     * Set by the Runnable that getUserAgent posts, and null until that Runnable has run
     * successfully.
     */
    private static String userAgent;

    public static String oaid;

    /**
     * 判断婚礼App是否安装
     */
    public static boolean isWeddingAppInstalled() {
        // getPackageInfo throws when the package is absent. The exception is caught, so flag stays
        // false.
        boolean flag = false;
        PackageManager packageManager = AppEnv.getContext().getPackageManager();
        try {
            packageManager.getPackageInfo("com.alvevo.wedding", 0);
            flag = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag;
    }


    /**
     * Cache for getProcessName, filled by whichever lookup first yields a non-empty name.
     */
    private static String processName;


    @Nullable
    public static String getProcessName(@NonNull Context context) {
        String processName = Utils.processName;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // On API 28 and above, Application.getProcessName answers first. Below that the code tries
        // ActivityThread by reflection, then ActivityManager. Each result is stored in the cache,
        // and an empty or null result leads to the next source.
        processName = Utils.processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = Utils.processName = getProcessNameByReflection();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = Utils.processName = getProcessNameFromActivityManager(context);
        return processName;
    }

    public static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        // The running process list is scanned for the entry whose pid matches this process. If no
        // entry matches, null is returned.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == pid) {
                        return procInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            // Any Throwable from the lookup or the invocation is caught, so this method returns
            // null rather than throwing.
            @SuppressLint("PrivateApi") Class<?> applicationClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getProcessName = applicationClass.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object returnObj = getProcessName.invoke(null);
            if (returnObj instanceof String) {
                processName = (String) returnObj;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getDeviceId2() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = "";
        try {
            // Without READ_PHONE_STATE this returns "" without touching the cache, so the next
            // call checks the permission again.
            if (!hasPermission(AppEnv.getContext(), Manifest.permission.READ_PHONE_STATE)) {
                return id;
            }
            TelephonyManager telephonyManager = (TelephonyManager) AppEnv.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            id = telephonyManager.getDeviceId();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A null id is cached as "", which getDeviceId2 treats as empty and looks up again on its
        // next call.
        if (id != null) {
            deviceId = id;
        } else {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 获取NotificationManager
     */
    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppEnv.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 获取安装包的包名
     */
    public static String getApkPackageName(String apkPath) {
        PackageInfo packageInfo = AppEnv.getContext().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return packageInfo != null ? packageInfo.packageName : null;
    }

    public static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        // The WebView is created inside a Runnable handed to ThreadUtils.post. The return below
        // reads the field right after posting, so it is null unless that Runnable has already set
        // it.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    userAgent = new WebView(AppEnv.getContext()).getSettings().getUserAgentString();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        return userAgent;
    }

    @SuppressLint("InlinedApi")
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 every permission is reported as held. From API 23 on, a null context gives
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            return false;
        }
        // Any status other than PERMISSION_DENIED counts as held.
        int permissionStatus = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        return permissionStatus != PackageManager.PERMISSION_DENIED;
    }

    /**
     * The gravity of text placed over an image in a FrameLayout: centred on both axes.
     */
    public static int getLayoutGravity() {
        return Gravity.CENTER;
    }

    /**
     * Returns a fixed constant rather than reading a value from the package.
     */
    public static int getMinSdkVersion() {
        return 21;
    }
}
