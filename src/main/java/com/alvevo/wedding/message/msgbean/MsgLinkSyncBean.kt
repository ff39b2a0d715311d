package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.live.model.LinkSeat

/**
 * 房间消息：麦位同步，seats 为当前全部麦位
 */
data class MsgLinkSyncBean(
    val live_id: String? = null,
    val seats: List<LinkSeat>? = null
) : BaseCustomMsgBean()
