package com.alvevo.wedding.live.model

/**
 * Two small banners side by side.
 */
class MiniBannerFeedBean(val banner: BannerBean) : FeedBean(FeedType.FEED_TYPE_MINI_BANNER.value)
