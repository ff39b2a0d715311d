package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：离开房间（娱乐房）
 */
data class MsgQuitRoomBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val live_id: String? = null
) : BaseCustomMsgBean()
