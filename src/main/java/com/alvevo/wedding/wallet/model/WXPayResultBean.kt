/*
 * A code of 0 means paid; prepayId is set after construction so the result can be matched to its
 * request.
 */
package com.alvevo.wedding.wallet.model

/**
 * 微信支付回调结果，由 WXPayEntryActivity 发出
 */
data class WXPayResultBean(val code: Int, val msg: String?) {
    var prepayId: String? = null
}
