/*
 * Order data for a recharge: pack id, rmb price and type, each nullable.
 */
package com.alvevo.wedding.wallet

data class RechargeOrderBean(
        val pack_id: String?,
        val rmb: String?,
        val type: Int?
)
