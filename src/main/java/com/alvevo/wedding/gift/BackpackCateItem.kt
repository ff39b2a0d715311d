package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackItemBean

/**
 * Backpack pages; with no items it still takes one empty page. state is -1 when the backpack
 * failed to load.
 */
class BackpackCateItem(private val pages: List<List<BackpackItemBean>>?, val state: Int) : BaseCateItem() {
    override fun toAdapterLists(): List<BaseAdapterList> =
        if (pages.isNullOrEmpty()) listOf(BackpackAdapterList(emptyList())) else pages.map { BackpackAdapterList(it) }
}
