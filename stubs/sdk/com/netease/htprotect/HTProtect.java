// Stand-in for com.netease.htprotect.HTProtect (NetEase anti-cheat: native code and its service, not here): answers that it is not available, with no token.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    private static final String NOT_AVAILABLE = "anti-cheat service not available here";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String productNumber, HTPCallback callback, HTProtectConfig config) {
        Log.i("HTProtect", "init product=" + productNumber + " channel=" + config.channel + ": " + NOT_AVAILABLE);
        mainHandler.post(() -> callback.onReceive(AntiCheatResult.NOT_AVAILABLE, NOT_AVAILABLE));
    }

    /**
     * Ignores timeoutMs and businessId, and posts the empty-token answer at once without waiting.
     */
    public static void getTokenAsync(int timeoutMs, String businessId, GetTokenCallback callback) {
        mainHandler.post(() -> callback.onResult(new AntiCheatResult(AntiCheatResult.NOT_AVAILABLE, NOT_AVAILABLE, "")));
    }
}
