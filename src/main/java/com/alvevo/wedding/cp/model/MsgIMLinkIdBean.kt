package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

/**
 * IM 167: the link is connected; operate_by is the other party, receiver this user.
 */
data class MsgIMLinkIdBean(
    val link_id: String,
    val is_masked: Boolean?
) : MsgIMBean()
