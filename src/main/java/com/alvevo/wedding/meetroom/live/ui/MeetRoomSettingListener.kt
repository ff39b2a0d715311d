package com.alvevo.wedding.meetroom.live.ui

import com.alvevo.wedding.live.model.LinkSeat

/**
 * The actions of MeetRoomSettingDialog on its seat.
 */
interface MeetRoomSettingListener {
    fun onAudioSwitch(seat: LinkSeat)

    fun onKick(seat: LinkSeat)
}
