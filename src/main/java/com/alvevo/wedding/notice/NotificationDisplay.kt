package com.alvevo.wedding.notice

/**
 * Where a notice banner may show: everywhere, outside live rooms, inside them, or only in the
 * room named by its live_id.
 */
enum class NotificationDisplay(val value: Int) {
    NOTICE_DISPLAY_ALL(0),
    NOTICE_DISPLAY_SQUARE(1),
    NOTICE_DISPLAY_LIVE(2),
    NOTICE_DISPLAY_SINGLE(3)
}
