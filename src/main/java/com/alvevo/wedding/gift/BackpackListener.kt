package com.alvevo.wedding.gift

/**
 * Told when a backpack item was sent, so the backpack can be loaded again.
 */
interface BackpackListener {
    fun onBackpackSent()
}
