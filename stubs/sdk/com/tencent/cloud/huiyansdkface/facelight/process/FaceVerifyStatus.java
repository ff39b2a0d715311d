// Stand-in for com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus (Tencent Huiyan face verification, not available here).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    /** How the face is checked for liveness. */
    public enum Mode {
        REFLECTION,
        ACT,
        GRADE
    }
}
