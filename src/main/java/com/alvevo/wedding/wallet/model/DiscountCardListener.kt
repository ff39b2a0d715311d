package com.alvevo.wedding.wallet.model

/**
 * Hears each discount-card count (video cards, IM vouchers) that BalanceService.getDiscountCard fetched.
 */
interface DiscountCardListener {
    fun onDiscountCardChanged(cardBean: DiscountCardBean)
}
