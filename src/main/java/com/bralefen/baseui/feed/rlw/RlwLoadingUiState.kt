package com.bralefen.baseui.feed.rlw

/**
 * What a paged list shows: the loading page, its rows, the empty page or the error page.
 */
enum class RlwLoadingUiState {
    LOADING,
    CONTENT,
    EMPTY,
    ERROR
}
