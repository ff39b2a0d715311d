package com.bralefen.baseui.feed.rlw

/**
 * The view side of a paged list that a screen drives.
 */
interface RlwViewWrapper {
    fun refresh()
    fun showLoadingView()
    fun showContentView()
    fun showEmptyView()
    fun showErrorView()
}
