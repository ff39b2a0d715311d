/*
 * Measures how long one tagged screen stays in view and reports the elapsed whole seconds through
 * FinderEventManager.reportBrowseTime. The three static fields hold a single shared session, and
 * the synchronized entry points guard it: beginTracking starts or switches the session, and
 * endTracking closes it only for the matching tag.
 */
package com.alvevo.wedding.statistics;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talmetia.ketang.finder.FinderEventManager;

/**
 * Activity 时长追踪 工具类
 */
public class ActivityTimeTracer {
    private static String currentTag;
    private static long startTime;
    private static boolean tracking;

    /**
     * A null tag, or any tag other than the current one, is ignored, so a late end call from a
     * screen that was already replaced cannot cut short the new session.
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
        if (tracking && tag.equals(currentTag)) {
            // 已在追踪同一个 tag
        } else {
            // Switching to a different tag reports the old session first; for example, A begun at
            // 10 s and then B at 25 s reports 15 seconds for A.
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
        // Integer division truncates, so any session under one second gives 0 and is not reported.
        long seconds = (now - startTime) / 1000;
        if (seconds > 0 && startTime > 0 && !TextUtils.isEmpty(currentTag)) {
            FinderEventManager.INSTANCE.reportBrowseTime(currentTag, seconds);
            startTime = 0;
        }
    }
}
