/*
 * Builds the dynamic list query from the gateway host and a fixed path, with each entry of the
 * string map added to the URL as a query parameter.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

/**
 * 获取动态列表
 */
class DynamicListRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/dynamics")
            // For example, {"uid":"5"} yields /xitang/v1/feed/dynamics?uid=5; entries are appended
            // in the map's iteration order.
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    /**
     * Both the image and video feed types are passed to parseFeeds.
     */
    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_IMAGE.value, FeedType.FEED_TYPE_VIDEO.value))
    }
}
