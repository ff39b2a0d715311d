package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

/**
 * IM 168: the link has ended; what the call took (dur in seconds) and gave.
 */
data class MsgIMLinkCloseBean(
    val link_id: String,
    val toast: String?,
    val gift_amount: String?,
    val tip_amount: String?,
    val dur: Long?
) : MsgIMBean()
