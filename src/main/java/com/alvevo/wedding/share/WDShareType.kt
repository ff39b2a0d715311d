package com.alvevo.wedding.share

/**
 * Where a share goes: a WeChat chat, the WeChat moments, or inside the app. The ordinal is the
 * share type the server is told.
 */
enum class WDShareType {
    WX,
    WX_GROUP,
    WEDDING
}
