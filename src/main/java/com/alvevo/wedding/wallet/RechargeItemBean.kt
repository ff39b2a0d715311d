package com.alvevo.wedding.wallet

import com.alvevo.wedding.wallet.model.ChargePacketBean

/**
 * 充值列表中的一项，index 是它在服务器列表中的位置
 */
data class RechargeItemBean(val chargePacketBean: ChargePacketBean, val index: Int)
