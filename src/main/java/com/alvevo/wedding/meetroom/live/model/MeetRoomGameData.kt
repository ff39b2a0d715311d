package com.alvevo.wedding.meetroom.live.model

/**
 * The meet room's pairing game: its step (0 not running, then 1..4 as the server moves it on).
 */
data class MeetRoomGameData(val step: Int = 0)
