package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：申请连麦
 */
data class MsgLinkApplyBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val seat_id: Int? = null,
    val ticket_id: String? = null
) : BaseCustomMsgBean()
