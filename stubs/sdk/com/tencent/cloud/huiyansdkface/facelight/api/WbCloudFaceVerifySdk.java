// Stand-in for com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk (face verification: camera, native code and Tencent's service, not here): answers that the verification could not be done.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";
    private static final String NOT_AVAILABLE = "face verification is not available here";
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    /** Checks the input parameters, then fails the login: the verification service cannot be reached here. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable(INPUT_DATA);
        WbFaceError error;
        if (!(input instanceof InputData) || ((InputData) input).missingParameter() != null) {
            String missing = input instanceof InputData ? ((InputData) input).missingParameter() : INPUT_DATA;
            error = new WbFaceError(WbFaceError.WBFaceErrorDomainParams, "11000", "传入参数为空", missing + " is empty");
        } else {
            inputData = (InputData) input;
            error = new WbFaceError(WbFaceError.WBFaceErrorDomainLoginNetwork, "41000", NOT_AVAILABLE, NOT_AVAILABLE);
        }
        Log.w("WbCloudFaceVerifySdk", "initSdk: " + error.getDesc() + " (" + error.getReason() + ")");
        mainHandler.post(() -> listener.onLoginFailed(error));
    }

    /** Ends without a verification: there is no camera or verification service here. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        String orderNo = inputData == null ? null : inputData.agreementNo;
        WbFaceError error = new WbFaceError(WbFaceError.WBFaceErrorDomainNativeProcess, "41001", NOT_AVAILABLE,
                NOT_AVAILABLE);
        mainHandler.post(() -> listener.onFinish(new WbFaceVerifyResult(false, orderNo, null, null, error)));
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                String openApiNonce, String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode,
                String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /** The name of the first required parameter that is empty, or null. */
        String missingParameter() {
            String[][] required = {{"faceId", faceId}, {"agreementNo", agreementNo}, {"openApiAppId", openApiAppId},
                    {"openApiAppVersion", openApiAppVersion}, {"openApiNonce", openApiNonce},
                    {"openApiUserId", openApiUserId}, {"openApiSign", openApiSign}, {"keyLicence", keyLicence}};
            for (String[] parameter : required) {
                if (TextUtils.isEmpty(parameter[1])) {
                    return parameter[0];
                }
            }
            return verifyMode == null ? "verifyMode" : null;
        }
    }
}
