package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：踢出房间；uid 为被踢的人
 */
data class MsgKickOutBean(
    val text: String? = null,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val uid: String? = null,
    val live_id: String? = null,
    val msg_id: Long? = null
) : BaseCustomMsgBean()
