/*
 * Wraps each gift page in a GiftAdapterList, keeping order; no pages yields none.
 */
package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.GiftBean

class GiftCateItem(private val pages: List<List<GiftBean>>) : BaseCateItem() {
    override fun toAdapterLists(): List<BaseAdapterList> = pages.map { GiftAdapterList(it) }
}
