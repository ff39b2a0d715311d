package com.alvevo.wedding.live.model

import com.alvevo.wedding.setting.model.VideoElementBean

/**
 * What a dynamic holds besides its pictures or video: poster, text, topic and counts.
 */
open class DynamicInfoBean(
    val poster: FeedPosterBean? = null,
    val content: String? = null,
    val topic: String? = null,
    val topic_id: String? = null,
    val location: String? = null,
    var likes: Long? = null,
    var liked: Boolean? = null,
    var comments: Long? = null
)

class ImageInfoBean(val images: List<String>? = null) : DynamicInfoBean()

class VideoInfoBean(val item: VideoElementBean) : DynamicInfoBean()
