package com.alvevo.wedding.share;

/**
 * Share targets of the share sheet: WeChat friend, WeChat moments, inside the app. The ordinal is
 * the type the share calls send.
 */
public enum WDShareType {
    WX,
    WX_GROUP,
    WEDDING
}
