package com.bralefen.baseui.feed.rlw

import com.bralefen.kotlin.Failure

/**
 * A page that could not be loaded, with the server's code and message.
 */
data class PageFailure(val type: PageListType, val failure: Failure.FailureCodeMsg)
