package com.alvevo.wedding.message.msgbean

/**
 * 房间消息：主持人拒绝了连麦申请
 */
data class MsgLinkRejectBean(
    val text: String? = null,
    val live_id: String? = null,
    val ticket_id: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean()
