// Stand-in for com.netease.htprotect.result.AntiCheatResult (NetEase HTProtect anti-cheat, not available here).
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;
    public static final int NOT_AVAILABLE = -1;

    public final int code;
    public final String codeStr;
    public final String token;

    public AntiCheatResult(int code, String codeStr, String token) {
        this.code = code;
        this.codeStr = codeStr;
        this.token = token;
    }
}
