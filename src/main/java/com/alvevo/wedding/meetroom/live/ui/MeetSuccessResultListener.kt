package com.alvevo.wedding.meetroom.live.ui

/**
 * Told when MeetRoomCpResultAnimView has shown every pair.
 */
interface MeetSuccessResultListener {
    fun onFinished()
}
