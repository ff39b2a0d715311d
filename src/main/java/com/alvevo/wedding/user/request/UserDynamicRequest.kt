package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

/**
 * One page of a user's dynamics: target, offset and count in the query string; its image and
 * video items are read as the beans of their type.
 */
class UserDynamicRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/feed/user_dynamics")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): FeedsBean? {
        return parseFeeds(response, arrayListOf(FeedType.FEED_TYPE_IMAGE.value, FeedType.FEED_TYPE_VIDEO.value))
    }
}
