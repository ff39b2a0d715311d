package com.alvevo.wedding.meetroom.live.model

/**
 * A pair the meet room's game made: the two seats that chose each other.
 */
class MeetRoomCpData(private val left: MeetRoomLinkViewData, private val right: MeetRoomLinkViewData) {
    fun leftSeat(): MeetRoomLinkViewData = left

    fun rightSeat(): MeetRoomLinkViewData = right
}
