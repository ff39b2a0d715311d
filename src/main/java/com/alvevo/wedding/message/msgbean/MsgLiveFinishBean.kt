package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：直播结束，operate_by 为结束直播的主持人
 */
data class MsgLiveFinishBean(
    val text: String? = null,
    val live_id: String? = null,
    val live_type: Int? = null,
    val operate_by: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
