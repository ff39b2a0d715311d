// Stand-in for com.netease.htprotect.callback.GetTokenCallback (NetEase HTProtect anti-cheat, not available here).
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
