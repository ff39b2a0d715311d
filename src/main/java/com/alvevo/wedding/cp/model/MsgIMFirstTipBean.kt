package com.alvevo.wedding.cp.model

import com.alvevo.wedding.message.msgbean.BaseCustomMsgBean

/**
 * 通话初次收益Tip的数据实体类
 */
data class MsgIMFirstTipBean(
    val link_id: String,
    val male_msg_tip: String?,
    val female_msg_tip: String?,
    val free_card_deadline: Long?,
    val first_income_time: Long?
) : BaseCustomMsgBean()
