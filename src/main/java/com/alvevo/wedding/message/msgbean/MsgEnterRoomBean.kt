package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：进入房间；bg_type 为进场背景（0-3），tip_type 为 1 时 matchmaker_tip 是红娘入场提示
 */
data class MsgEnterRoomBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val bg_type: Int? = null,
    val tip_type: Int? = null,
    val matchmaker_tip: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val enter_effect_text: String? = null
) : BaseCustomMsgBean() {
    /** 已欢迎过这次进场 */
    var welcomed: Boolean = false
}
