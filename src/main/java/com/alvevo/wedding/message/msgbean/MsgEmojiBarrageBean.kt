package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：表情弹幕
 */
data class MsgEmojiBarrageBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val emoji: String? = null
) : BaseCustomMsgBean()
