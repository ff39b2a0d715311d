/*
 * Holds gifts grouped by category plus a map from gift id to gift; fromJson parses the categories
 * array and fills that map by calling cacheGiftMap on each item.
 */
package com.alvevo.wedding.gift.model

import com.bralefen.utils.JSONUtils
import org.json.JSONObject

class GiftCategory(categories: List<GiftCategoryItem>?, giftMap: MutableMap<String, GiftBean>) {

    val categories:List<GiftCategoryItem>?

    val giftMap:MutableMap<String, GiftBean>

    init {
        this.categories = categories
        this.giftMap = giftMap
    }

    /**
     * Null for any id that no category listed.
     */
    fun getGift(giftId:String):GiftBean? = giftMap[giftId]

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject): GiftCategory {
            val categoriesJson = json.optJSONArray("categories")
            var categories:List<GiftCategoryItem>? = null

            if (categoriesJson != null) {
                categories = JSONUtils.parseList(Array<GiftCategoryItem>::class.java, categoriesJson.toString())
            }

            val giftMapTemp = mutableMapOf<String, GiftBean>()
            // With no categories array the map stays empty; a gift id repeated across categories
            // keeps the later category's gift.
            categories?.forEach {
                it.cacheGiftMap(giftMapTemp)
            }

            return GiftCategory(categories, giftMapTemp)
        }
    }
}
