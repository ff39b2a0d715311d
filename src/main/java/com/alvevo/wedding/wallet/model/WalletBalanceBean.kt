/*
 * Balance data for one uid, with every field but uid allowed to be null.
 */
package com.alvevo.wedding.wallet.model

data class WalletBalanceBean(val uid: String, val balance: Long?, val balance_p: Long?, val frozen: Long?, val income: IncomeProfitBean?)
