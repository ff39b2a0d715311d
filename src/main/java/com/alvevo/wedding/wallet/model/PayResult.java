/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields, for
 * reading and logging.
 */
package com.alvevo.wedding.wallet.model;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果
 */
public class PayResult {
    /**
     * All three fields start out empty, so a null map or a missing key yields an empty string
     * rather than null.
     */
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored, and a listed key that maps to null stores null.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
