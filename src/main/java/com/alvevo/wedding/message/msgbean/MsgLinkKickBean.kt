package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：抱下麦
 */
data class MsgLinkKickBean(
    val text: String = "",
    val live_id: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
