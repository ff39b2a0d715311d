package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：红包
 */
data class MsgRedPackageBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val package_id: String? = null,
    val title: String? = null,
    var status: Int? = null) : BaseCustomMsgBean()
