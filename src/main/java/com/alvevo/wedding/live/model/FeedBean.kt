package com.alvevo.wedding.live.model

/**
 * One item of a feed list. type is a FeedType value and decides the subclass parseFeeds makes;
 * timestamp is in seconds.
 */
open class FeedBean(
    val type: Int = FeedType.FEED_TYPE_UNSPECIFIED.value,
    var feed_id: String? = null,
    val timestamp: Long? = null
)
