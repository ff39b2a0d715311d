/*
 * Checks through NotificationManagerCompat whether the app's notifications are enabled. It also
 * opens the system page where the user can change that, falling back to the app details page.
 */
package com.bralefen.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.bralefen.env.AppEnv;

/**
 * Whether the app may post notifications, and the system page to allow it.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppEnv.getContext()).areNotificationsEnabled();
    }

    public static void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppEnv.getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppEnv.getContext().startActivity(intent);
        } catch (Exception e) {
            // If the notification settings screen can't be started, the general app details page
            // opens instead; a failure there propagates to the caller.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + AppEnv.getContext().getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnv.getContext().startActivity(details);
        }
    }

    public static void openNotificationSetting() {
        openNotificationSettings();
    }
}
