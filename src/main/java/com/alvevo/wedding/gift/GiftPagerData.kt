package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.GiftBean

/**
 * Gift pages together with the tab and page of the gift to select; -1 when none matched.
 */
data class GiftPagerData(
    val categories: List<GiftPagerCate>,
    val categoryIndex: Int,
    val selectedIndex: Int,
    val selectedGift: GiftBean?,
    val firstGift: GiftBean?
)
