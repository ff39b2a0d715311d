package com.bralefen.baseui.feed.rlw

/**
 * REFRESH: a first page that replaces the list; APPEND: a following page added after it.
 */
enum class PageListType {
    REFRESH,
    APPEND
}
