/*
 * Requests user recommendation feeds, giving the Any-valued map as JSON and handing the reply to
 * parseFeeds with four feed types: FEED_TYPE_USER, FEED_TYPE_USER_1V1, banner and mini banner.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

class RecommendRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feeds/user")
        }
    }

    /**
     * Built only from the constructor map; the string argument is ignored, and non-string values
     * keep their JSON types.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_USER.value, FeedType.FEED_TYPE_USER_1V1.value,
                FeedType.FEED_TYPE_BANNER.value, FeedType.FEED_TYPE_MINI_BANNER.value))
    }
}
