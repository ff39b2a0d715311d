/*
 * A run of count indices from startIndex, tested as half-open: start 3, count 2 covers 3 and 4.
 */
package com.alvevo.wedding.message.im.ui

class ImGiftPagerCate(
    val count: Int,
    val startIndex: Int,
    val name: String,
    val cateItem: ImBaseCateItem
) {
    fun containsIndex(index: Int): Boolean {
        return index >= startIndex && index < startIndex + count
    }
}
