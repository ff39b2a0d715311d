package com.alvevo.wedding.live.model

/**
 * A section title row that the app inserts into a list.
 */
class TitleFeedBean(var title: String?) : FeedBean(FeedType.FEED_TYPE_TITLE.value)
