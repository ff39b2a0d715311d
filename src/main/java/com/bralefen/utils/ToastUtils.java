/*
 * Shows short or long toasts. Every overload ends in the three-argument showToast. That method
 * drops a null context or empty text, prefers the application context when one exists, and passes
 * the toast to ThreadUtils.runOnUiThread.
 */
package com.bralefen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast from any thread. Empty texts are not shown.
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The runnable captures only this context, text and longDuration. When
        // getApplicationContext returns null, the given context is used as it is.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every overload uses the short duration, except showToastWithDuration, which passes its flag
     * through.
     */
    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void showToast(Context context, int resId) {
        // The resource is looked up through StringUtils.getString, not through the given context.
        // An empty result is then dropped by the main overload.
        showToast(context, StringUtils.getString(resId), false);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void showWarning(Context context, CharSequence text) {
        showToast(context, text, false);
    }

    public static void showToastWithDuration(Context context, CharSequence text, boolean longDuration) {
        showToast(context, text, longDuration);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }
}
