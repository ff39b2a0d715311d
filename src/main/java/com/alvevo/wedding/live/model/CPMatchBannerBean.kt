package com.alvevo.wedding.live.model

/**
 * The quick-match banner of the home list: video and voice match, and the party entry.
 */
class CPMatchBannerBean(val hasCp: Boolean, val hasGroup: Boolean) :
    FeedBean(FeedType.FEED_TYPE_CP_MATCH_BANNER.value)
