package com.alvevo.wedding.search.ui

/**
 * A tap on a suggested keyword.
 */
interface OnKeywordClickListener {
    fun onKeywordClick(keyword: String)
}
