package com.bralefen.kotlin

/**
 * Paging parameters of a list call: the cursor of the next page, the page size, and any extra
 * body fields in map.
 */
data class PageParamsAny(val offset: String, val count: Int) {
    val map: HashMap<String, Any> = HashMap()
}
