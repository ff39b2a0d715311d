package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：拒绝连麦
 */
data class MsgLinkUserRejectBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null
) : BaseCustomMsgBean()
