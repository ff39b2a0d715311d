/*
 * Receives the position and user of the tapped row of the top-user strip.
 */
package com.alvevo.wedding.gift.ui

interface GiftTopUserSelectListener {
    fun onTopUserSelected(position: Int, topUserBean: GiftTopUserBean)
}
