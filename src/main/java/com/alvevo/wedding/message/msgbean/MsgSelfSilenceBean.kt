package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：自己被禁言的提示
 */
data class MsgSelfSilenceBean(
    val text: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null
) : BaseCustomMsgBean()
