/*
 * Carries a mutable list of GiftBean items as an ImBaseAdapterList.
 */
package com.alvevo.wedding.message.im.ui

import com.alvevo.wedding.gift.model.GiftBean

class ImGiftAdapterList(
    val giftList: MutableList<GiftBean>,
) : ImBaseAdapterList()
