package com.alvevo.wedding.meetroom.live.model

import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.user.model.UserItemBean

/**
 * What one meet room seat shows: its number, the user on it (or the one who left it during the
 * game, offlineUser) and the sweet value it gathered.
 */
data class MeetRoomLinkViewData(
    val seatNum: Int,
    val linkSeat: LinkSeat? = null,
    val income: Long = 0,
    val offlineUser: UserItemBean? = null
) {
    fun seatNum(): Int = seatNum

    fun linkSeat(): LinkSeat? = linkSeat
}
