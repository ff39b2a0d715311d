// Stand-in for com.tencent.tendinsv.OneKeyLoginManager (one-key carrier login, a sign-in service): answers that one-key login is not available here.
package com.tencent.tendinsv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.OneKeyLoginListener;

public class OneKeyLoginManager {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "{\"innerDesc\":\"one-key login is not available here\"}";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    /**
     * Ignores the context and only logs appId; the listener gets CODE_NOT_AVAILABLE on the main
     * thread, after init returns.
     */
    public void init(Context context, String appId, InitListener listener) {
        Log.i("OneKeyLogin", "init appId=" + appId + ": not available here");
        mainHandler.post(() -> listener.getInitStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public void loginAuth(OneKeyLoginListener listener) {
        mainHandler.post(() -> listener.getOneKeyLoginStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
    }
}
