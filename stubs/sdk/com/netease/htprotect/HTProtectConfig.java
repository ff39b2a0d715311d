// Stand-in for com.netease.htprotect.HTProtectConfig (NetEase HTProtect anti-cheat, not available here).
package com.netease.htprotect;

public class HTProtectConfig {
    String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
