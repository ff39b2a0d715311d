package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：弹幕
 */
data class MsgBarrageBean(
    val text: String,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val point: PointBean? = null
) : BaseCustomMsgBean() {
    /** 弹幕 @ 的对象 */
    data class PointBean(val point_uid: String?, val point_name: String?)
}
