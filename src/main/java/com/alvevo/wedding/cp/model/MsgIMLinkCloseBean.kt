/*
 * Holds the call-end IM message and answers two questions about it, with fallbacks for missing
 * fields.
 */
package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

/**
 * 通话结束（168）：dur 为通话秒数，reason 为断开原因，空或非 CPDisconnectReason 时为用户挂断；
 * link_id 为结束的连线，toast、gift_amount、tip_amount 为通话结束页的提示与收益
 */
data class MsgIMLinkCloseBean(
    val ticket_id: String?,
    val source_id: String?,
    val is_voice: Boolean?,
    val dur: String?,
    val reason: Int?,
    val link_id: String? = null,
    val toast: String? = null,
    val gift_amount: String? = null,
    val tip_amount: String? = null
) : MsgIMBean() {

    /**
     * A missing is_voice counts as false.
     */
    fun isVoice(): Boolean = is_voice ?: false

    /**
     * values() builds a fresh array on each call, and a reason carried by no constant of the enum
     * makes this true.
     */
    fun isUser(): Boolean = CPDisconnectReason.values().none { it.code == reason }
}
