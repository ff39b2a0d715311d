package com.alvevo.wedding.wallet.model

/**
 * Hears each wallet balance that BalanceService.getWallet fetched.
 */
interface WalletListener {
    fun onWalletUpdate(wallet: WalletBalanceBean)
}
