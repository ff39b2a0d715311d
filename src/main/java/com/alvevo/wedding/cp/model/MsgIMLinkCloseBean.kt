package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

/**
 * 通话结束（168）：dur 为通话秒数，reason 为断开原因，空或非 CPDisconnectReason 时为用户挂断
 */
data class MsgIMLinkCloseBean(
    val ticket_id: String?,
    val source_id: String?,
    val is_voice: Boolean?,
    val dur: String?,
    val reason: Int?
) : MsgIMBean() {

    fun isVoice(): Boolean = is_voice ?: false

    fun isUser(): Boolean = CPDisconnectReason.values().none { it.code == reason }
}
