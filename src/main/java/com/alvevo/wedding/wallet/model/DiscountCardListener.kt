/*
 * Receives the updated card counts when the user's discount cards change.
 */
package com.alvevo.wedding.wallet.model

interface DiscountCardListener {
    fun onDiscountCardChanged(cardBean: DiscountCardBean)
}
