// Stand-in for com.bytedance.apm.agent.v2.instrumentation.ActivityAgent (ByteDance APM, backend not here): each trace point is a log line.
package com.bytedance.apm.agent.v2.instrumentation;

import android.util.Log;

public class ActivityAgent {
    public static void onTrace(String className, String method, boolean isStart) {
        Log.v("ActivityAgent", className + "." + method + (isStart ? " start" : " end"));
    }
}
