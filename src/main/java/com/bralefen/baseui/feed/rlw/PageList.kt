package com.bralefen.baseui.feed.rlw

/**
 * A loaded page: for REFRESH the whole list, for APPEND the rows to add.
 */
data class PageList<T>(val list: List<T>?, val hasMore: Boolean, val type: PageListType) {
    fun hasMore(): Boolean = hasMore
}
