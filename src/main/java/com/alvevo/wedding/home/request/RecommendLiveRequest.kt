/*
 * Requests live feeds with each pair of params as a query parameter, then parses the body through
 * parseFeeds with the live feed type as the only accepted type; RecommendLiveService reads the
 * parsed FeedsBean from response.data.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

/**
 * 推荐的直播间，人多的在前
 */
class RecommendLiveRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feeds/live")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_LIVE.value))
    }
}
