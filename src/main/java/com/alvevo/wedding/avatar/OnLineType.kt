package com.alvevo.wedding.avatar

/**
 * The state badge of an avatar, by ordinal: none, online, in a 1v1 call, do not disturb.
 */
enum class OnLineType {
    None,
    OnLine,
    Busy,
    NOT_DISTURB
}
