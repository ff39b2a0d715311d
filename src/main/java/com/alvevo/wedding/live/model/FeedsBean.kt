package com.alvevo.wedding.live.model

/**
 * A page of a feed list: its items, the cursor of the next page and whether one follows.
 */
data class FeedsBean(
    val feeds: List<FeedBean>?,
    val next: String = "0",
    val more: Boolean = false
)
