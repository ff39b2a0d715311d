package com.alvevo.wedding.message.im.ui

import com.alvevo.wedding.gift.model.BackpackItemBean

/**
 * 背包页：我的背包物品
 */
class ImBackpackAdapterList(
    val backpackList: MutableList<BackpackItemBean>,
) : ImBaseAdapterList()
