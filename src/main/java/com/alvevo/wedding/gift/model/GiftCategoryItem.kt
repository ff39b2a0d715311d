/*
 * A named, parcelable category of gifts that can copy its gifts into a shared id-keyed map.
 */
package com.alvevo.wedding.gift.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GiftCategoryItem(var name:String, var gifts:List<GiftBean>?):Parcelable {

    fun cacheGiftMap(giftMap:MutableMap<String, GiftBean>) {
        gifts?.forEach {
            giftMap[it.gift_id] = it
        }
    }
}
