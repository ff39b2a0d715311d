package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.BackpackItemBean

/**
 * Holds the backpack items of one page; an empty list shows the empty view.
 */
class BackpackAdapterList(val backpackList: List<BackpackItemBean>) : BaseAdapterList()
