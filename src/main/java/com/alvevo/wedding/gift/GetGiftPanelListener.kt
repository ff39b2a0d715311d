/*
 * Callback that hands over a gift category together with a platform string.
 */
package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.GiftCategory

interface GetGiftPanelListener {
    fun onGetGiftPanel(platform: String, category: GiftCategory)
}
