/*
 * Immutable custom-message payload for a welcome notice, carrying text, text elements, the
 * operator and a message id.
 */
package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

data class MsgWelcomeBean(
    val live_id: String?, val text: String?, val operate_by: UserOperatorPrivilegeBean?,
    val text_element: MutableList<TextElementBean>?,
    val msg_id: Long?
): BaseCustomMsgBean() {

}
