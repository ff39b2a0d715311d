/*
 * Builds the related-feeds query from params and parses the body through parseFeeds with two
 * accepted types, user and live, so one page can mix user rows with room rows; RelatedService
 * expects the parsed FeedsBean in response.data.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

/**
 * 适合你的：关注的人里正在麦上的
 */
class RelatedFeedsRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feeds/related")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_USER.value, FeedType.FEED_TYPE_LIVE.value))
    }
}
