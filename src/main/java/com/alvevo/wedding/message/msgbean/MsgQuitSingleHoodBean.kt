package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：退出单身团
 */
data class MsgQuitSingleHoodBean(
    val text: String = "",
    val live_id: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
