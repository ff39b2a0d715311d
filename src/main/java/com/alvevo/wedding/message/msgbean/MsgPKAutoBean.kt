package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：系统邀请主持人开启 PK
 */
data class MsgPKAutoBean(
    val title: String? = null,
    val text: String? = null,
    val live_id: String? = null
) : BaseCustomMsgBean()
