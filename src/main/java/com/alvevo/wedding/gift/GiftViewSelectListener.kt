package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackItemBean
import com.alvevo.wedding.gift.model.GiftBean

/**
 * A first tap on a gift or backpack item selects it.
 */
interface GiftViewSelectListener {
    fun onGiftSelected(giftBean: GiftBean)

    fun onBackpackSelected(backpack: BackpackItemBean)

    fun onGiftSelect(giftBean: GiftBean) = onGiftSelected(giftBean)

    fun onBackpackSelect(backpack: BackpackItemBean) = onBackpackSelected(backpack)
}
