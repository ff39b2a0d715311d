package com.alvevo.wedding.message.msgbean

/**
 * A web popup the server pushes through IM: its page, its priority (100 or more shows even in a
 * live room) and a delay in seconds.
 */
data class MsgPopupBean(
    val url: String,
    val priority: Int,
    val delay: Long
) : BaseCustomMsgBean()
