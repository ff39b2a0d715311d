package com.alvevo.wedding.message.msgbean

import com.alvevo.wedding.notice.TextElementBean

/**
 * 房间消息：表情包
 */
data class MsgEmotionBean(
    val text: String?,
    val operate_by: UserOperatorPrivilegeBean? = null,
    val receiver: UserOperatorPrivilegeBean? = null,
    val text_element: List<TextElementBean>? = null,
    val live_id: String? = null,
    val msg_id: Long? = null,
    val emotion_id: String? = null,
    val emotion_url: String? = null,
    val result_url: String? = null
) : BaseCustomMsgBean() {
    /** A game emotion (dice, rock-paper-scissors) ends on its result picture. */
    fun hasResult(): Boolean = !result_url.isNullOrEmpty()

    /**
     * An emotion without a picture can't be shown.
     */
    val isValid: Boolean
        get() = !emotion_url.isNullOrEmpty()
}
