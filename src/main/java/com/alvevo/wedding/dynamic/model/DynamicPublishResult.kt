package com.alvevo.wedding.dynamic.model

import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.VideoFeedBean

/**
 * EventBus event after a dynamic is published: the new feed item, as a picture or a video one.
 */
class DynamicPublishResult(val imageFeedBean: ImageFeedBean?, val videoFeedBean: VideoFeedBean?)
