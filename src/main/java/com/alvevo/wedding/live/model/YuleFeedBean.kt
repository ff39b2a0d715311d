package com.alvevo.wedding.live.model

/**
 * A yule room in a feed list.
 */
class YuleFeedBean(val dating: LiveInfoBean) : FeedBean(FeedType.FEED_TYPE_YULE.value)
