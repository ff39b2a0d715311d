/*
 * Wraps a list of GiftBean as a BaseAdapterList.
 */
package com.alvevo.wedding.gift

import com.alvevo.wedding.gift.model.GiftBean

class GiftAdapterList(val giftList: List<GiftBean>):BaseAdapterList()
