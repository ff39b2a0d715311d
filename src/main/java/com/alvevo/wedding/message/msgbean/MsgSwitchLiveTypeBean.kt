package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：主持人切换了房间类型
 */
data class MsgSwitchLiveTypeBean(
    val text: String? = null,
    val live_id: String? = null,
    val live_type: Int? = null,
    val operate_by: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
