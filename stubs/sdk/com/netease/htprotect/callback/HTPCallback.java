// Stand-in for com.netease.htprotect.callback.HTPCallback (NetEase HTProtect anti-cheat, not available here).
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
