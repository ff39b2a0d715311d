// Stand-in for com.alipay.sdk.app.PayTask (Alipay billing): answers unpaid; only a test's own setResultStatusForTest can make it pay.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's status for a paid order. */
    public static final String STATUS_PAID = "9000";
    /** Alipay's status for an order that was not paid. */
    public static final String STATUS_FAILED = "4000";

    private static volatile String resultStatus = STATUS_FAILED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status that the next payV2 calls answer. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /** Blocks like the real call (run it off the main thread); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "payV2 from " + activity.getClass().getSimpleName() + ": " + orderInfo);
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_PAID.equals(status) ? "" : "Alipay is not available here");
        return result;
    }
}
