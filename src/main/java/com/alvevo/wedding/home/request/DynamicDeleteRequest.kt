/*
 * Builds the delete call for a feed item: a fixed HTTPS path on the gateway host, with the
 * constructor's string map as JSON. Only the image feed type is passed to parseFeeds for the
 * reply.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

/**
 * 删除动态
 */
class DynamicDeleteRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/dynamic/delete")
        }
    }

    /**
     * Ignores its argument and serializes the map given at construction, so every key in that map
     * is sent.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_IMAGE.value))
    }
}
