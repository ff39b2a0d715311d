/*
 * Wraps a video so a feed list shows it as FEED_TYPE_VIDEO.
 */
package com.alvevo.wedding.live.model

class VideoFeedBean(val video: VideoInfoBean) : FeedBean(FeedType.FEED_TYPE_VIDEO.value)
