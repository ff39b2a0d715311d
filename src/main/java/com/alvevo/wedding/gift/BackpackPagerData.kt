/*
 * Carries the backpack pages with nextIndex, the selected page position and item, and the first
 * backpack item.
 */
package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackItemBean

data class BackpackPagerData(
    val backpackPagerList: List<GiftPagerCate>,
    val nextIndex: Int,
    val selectPos: Int,
    val selectBackpackItem: BackpackItemBean?,
    val firstBackpack: BackpackItemBean?
)
