package com.alvevo.wedding.wallet.model

/**
 * 钱包中的收益
 */
data class IncomeProfitBean(
    val amount: Long?,
    val withdrawable: Long?
)
