package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

/**
 * IM 189: the other party turned its mask on or off.
 */
data class MsgIMLinkMaskBean(
    val link_id: String?,
    val is_masked: Boolean?
) : MsgIMBean()
