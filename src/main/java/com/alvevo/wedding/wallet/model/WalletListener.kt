/*
 * Receives the newly loaded wallet balance.
 */
package com.alvevo.wedding.wallet.model

interface WalletListener {
    fun onWalletUpdated(wallet: WalletBalanceBean)
}
