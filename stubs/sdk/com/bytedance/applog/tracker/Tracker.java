// Stand-in for com.bytedance.applog.tracker.Tracker (ByteDance AppLog auto-track, analytics backend not here): each hook is a log line.
package com.bytedance.applog.tracker;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;

/**
 * Each hook only writes a log line, unlike AppLog's Tracker, whose hooks record the click, page or
 * web event for analytics; loadUrl still passes the call on to webView.loadUrl so the page loads.
 */
public class Tracker {
    private static final String TAG = "Tracker";

    public static void onClick(View view) {
        Log.d(TAG, "onClick " + view);
    }

    public static void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.d(TAG, "onCheckedChanged " + button + " " + isChecked);
    }

    public static void dispatchTouchEvent(MotionEvent event) {
        Log.v(TAG, "dispatchTouchEvent " + event.getActionMasked());
    }

    /** Stands where the code called webView.loadUrl(url), so it loads the page. */
    public static void loadUrl(WebView webView, String url) {
        Log.d(TAG, "loadUrl " + url);
        webView.loadUrl(url);
    }

    public static void onProgressChanged(WebChromeClient client, WebView view, int newProgress) {
        Log.v(TAG, "onProgressChanged " + newProgress);
    }

    public static void onResume(androidx.fragment.app.Fragment fragment) {
        Log.d(TAG, "onResume " + fragment);
    }

    public static void onPause(androidx.fragment.app.Fragment fragment) {
        Log.d(TAG, "onPause " + fragment);
    }

    public static void onHiddenChanged(androidx.fragment.app.Fragment fragment, boolean hidden) {
        Log.d(TAG, "onHiddenChanged " + fragment + " " + hidden);
    }

    public static void setUserVisibleHint(androidx.fragment.app.Fragment fragment, boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint " + fragment + " " + isVisibleToUser);
    }

    public static void onResume(android.app.Fragment fragment) {
        Log.d(TAG, "onResume " + fragment);
    }

    public static void onPause(android.app.Fragment fragment) {
        Log.d(TAG, "onPause " + fragment);
    }

    public static void onHiddenChanged(android.app.Fragment fragment, boolean hidden) {
        Log.d(TAG, "onHiddenChanged " + fragment + " " + hidden);
    }

    public static void setUserVisibleHint(android.app.Fragment fragment, boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint " + fragment + " " + isVisibleToUser);
    }
}
