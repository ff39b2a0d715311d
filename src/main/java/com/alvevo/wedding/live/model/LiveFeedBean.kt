package com.alvevo.wedding.live.model

/**
 * A live room in a feed list.
 */
class LiveFeedBean(val live: LiveInfoBean) : FeedBean(FeedType.FEED_TYPE_LIVE.value)
