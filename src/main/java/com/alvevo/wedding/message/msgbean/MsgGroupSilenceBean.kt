package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：禁言与解除禁言；uid 为被禁言的人
 */
data class MsgGroupSilenceBean(
    val text: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val uid: String? = null,
    val silence: Boolean? = null,
    val live_id: String? = null,
    val msg_id: Long? = null
) : BaseCustomMsgBean()
