package com.alvevo.wedding.watch

/**
 * The viewer's link state: nothing, applied, accepted (joining the room), on a seat.
 */
enum class LinkWatchStatus {
    IDLE,
    APPLY,
    ACCEPT,
    CONNECT
}
