/*
 * Reports the index of the picked recharge item; onItemSelected only forwards to onSelect.
 */
package com.alvevo.wedding.wallet

interface RechargeSelectListener {
    fun onSelect(index: Int)

    fun onItemSelected(index: Int) = onSelect(index)
}
