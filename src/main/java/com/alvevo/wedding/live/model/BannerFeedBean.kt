/*
 * A feed item of the banner type, holding the banner's picture elements.
 */
package com.alvevo.wedding.live.model

class BannerFeedBean(val banner: BannerBean) : FeedBean(FeedType.FEED_TYPE_BANNER.value)

class BannerBean(val elements: MutableList<BannerElementBean>?)
