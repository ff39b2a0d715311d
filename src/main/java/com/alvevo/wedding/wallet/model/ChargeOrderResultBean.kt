/*
 * The order result wraps one ChargeOrderBean, and that bean's cdo may be null.
 */
package com.alvevo.wedding.wallet.model

/**
 * 下单结果：cdo 是交给微信或支付宝的支付参数
 */
data class ChargeOrderResultBean(
    val charge_order: ChargeOrderBean
)

data class ChargeOrderBean(
    val order_id: String,
    val cdo: String?
)
