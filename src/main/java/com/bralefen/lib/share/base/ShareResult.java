package com.bralefen.lib.share.base;

/**
 * The end of a share or login: code 0 success, -2 cancelled, other values failures (-1 the
 * platform is not installed or not supported). message and msg hold the same text.
 */
public class ShareResult {

    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int CANCELLED = -2;

    public int code;
    public String message;
    public String msg;
    public OauthInfo oauthInfo;

    public ShareResult(int code) {
        this(code, null);
    }

    public ShareResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.msg = message;
    }
}
