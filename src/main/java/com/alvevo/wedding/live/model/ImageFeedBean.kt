/*
 * An image item of a feed, tagged FEED_TYPE_IMAGE for the adapters.
 */
package com.alvevo.wedding.live.model

class ImageFeedBean(val image: ImageInfoBean) : FeedBean(FeedType.FEED_TYPE_IMAGE.value)
