// Stand-in for FaceUnity's FURenderManager: registration checks the licence with FaceUnity's native library, which is not
// here, so it always fails.
package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;

public class FURenderManager {
    public static final int ERR_AUTH_FAILED = 10001;

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        if (callback != null) {
            callback.onFail(ERR_AUTH_FAILED, "FaceUnity is not available, the licence cannot be checked");
        }
    }
}
