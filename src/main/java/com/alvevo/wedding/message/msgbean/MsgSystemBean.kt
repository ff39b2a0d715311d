package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：系统提示，text_element 为分段文字
 */
data class MsgSystemBean(
    val text: String?,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null
) : BaseCustomMsgBean()
