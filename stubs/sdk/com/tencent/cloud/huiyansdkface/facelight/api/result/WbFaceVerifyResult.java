// Stand-in for com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult (Tencent Huiyan face verification, not available here).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String orderNo;
    private final String similarity;
    private final String liveRate;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, String similarity, String liveRate, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.similarity = similarity;
        this.liveRate = liveRate;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public WbFaceError getError() {
        return error;
    }
}
