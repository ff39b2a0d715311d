package com.alvevo.wedding.meetroom.live.model

import com.alvevo.wedding.live.model.LinkSeat
import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

/**
 * A meet room's game as the server runs it, in its answers and in the room message that tells of
 * each change: the step (0 not running, 1 自我介绍, 2 心动选择, 3 公布心动, 4 牵手结果), the pairs of
 * seats that chose each other (set from step 4), the MVP and the room's notice.
 */
data class MeetRoomGameData(
    val live_id: String? = null,
    val step: Int = 0,
    val pairs: List<List<LinkSeat>>? = null,
    val mvp: MeetRoomMvpBean? = null,
    val notice: String? = null
) : BaseCustomMsgBean() {

    fun cpList(): List<MeetRoomCpData> = pairs.orEmpty().filter { it.size == 2 }.map {
        MeetRoomCpData(MeetRoomLinkViewData(it[0].seat_id, it[0]), MeetRoomLinkViewData(it[1].seat_id, it[1]))
    }

    companion object {
        const val STEP_IDLE = 0
        const val STEP_CHOOSE = 2
        const val STEP_RESULT = 4
    }
}
