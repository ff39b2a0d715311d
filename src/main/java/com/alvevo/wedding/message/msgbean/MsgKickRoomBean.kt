package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：踢出房间
 */
data class MsgKickRoomBean(
    val text: String = "",
    val live_id: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
