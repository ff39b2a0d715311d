/*
 * Same begin/end session logic as the activity tracer, but kept in its own static fields. A
 * fragment session and an activity session can therefore run at the same time, and each is
 * reported independently through reportBrowseTime.
 */
package com.alvevo.wedding.statistics;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talmetia.ketang.finder.FinderEventManager;

/**
 * Fragment 时长追踪工具类
 */
public class FragmentTimeTracer {
    private static String currentTag;
    private static long startTime;
    private static boolean tracking;

    /**
     * Only the tag now being tracked can end the session; null or other tags leave it running.
     */
    public static synchronized void endTracking(String tag) {
        if (tag == null) {
            return;
        }
        if (tracking && tag.equals(currentTag)) {
            reportDuration();
            tracking = false;
            currentTag = null;
        }
    }

    public static synchronized void beginTracking(String tag) {
        if (tag == null) {
            return;
        }
        // Calling beginTracking again with the same tag keeps the original start time, so resuming
        // the same fragment does not restart its count.
        if (tracking && tag.equals(currentTag)) {
            // 已在追踪同一个 tag
        } else {
            if (tracking && currentTag != null && !currentTag.equals(tag)) {
                reportDuration();
            }
            currentTag = tag;
            startTime = SystemClock.elapsedRealtime();
            tracking = true;
        }
    }

    private static void reportDuration() {
        long now = SystemClock.elapsedRealtime();
        long seconds = (now - startTime) / 1000;
        // A session under one second, or one already reported (startTime reset to 0), returns here
        // without touching startTime.
        if (seconds <= 0 || startTime <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(currentTag)) {
            FinderEventManager.INSTANCE.reportBrowseTime(currentTag, seconds);
        }
        // Clearing startTime after a report makes any second report against the same start fail
        // the check above.
        startTime = 0;
    }
}
