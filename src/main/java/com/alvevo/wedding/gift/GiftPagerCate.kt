/*
 * Describes one category's span of pages, from startPosition up to but not including
 * startPosition+count.
 */
package com.alvevo.wedding.gift

class GiftPagerCate(val count:Int, val startPosition:Int,val name:String, val cateItem:BaseCateItem) {
    fun containsPosition(position: Int): Boolean {
        return position>=startPosition&&position<startPosition+count
    }

    fun isBackpack(): Boolean {
        return cateItem is BackpackCateItem
    }
}
