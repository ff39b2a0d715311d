package com.alvevo.wedding.gift

/**
 * Hears the gift panel of a call: a balance after a send, the panel about to show and shown, and
 * its visibility.
 */
interface GiftPanelListener {
    fun onBalanceUpdated(coin: Long)

    fun beforePanelShow()

    fun onPanelShow()

    fun onPanelVisibilityChanged(visible: Boolean)

    /**
     * Whether a gift may go to uid; a live room refuses its host and its seated guests.
     */
    fun canSendGift(uid: String): Boolean = true
}
