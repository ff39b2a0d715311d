/*
 * Holds an IM link income message: the link id plus an ordinary income tip and a first-income tip,
 * either of which may be null.
 */
package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.MsgIMBean

data class MsgIMLinkIncomeBean(
    // 连线id
    val link_id: String,
    // 普通收入
    val tip: String?,
    // 首次获得收入
    val first_income_tip: String?
) : MsgIMBean()
