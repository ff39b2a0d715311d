/*
 * Sends the publish map as a JSON body to the publish endpoint and reads the reply back as one
 * feed.
 */
package com.alvevo.wedding.dynamic.request

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.parseFeeds

/**
 * 发布动态：文字、图片或视频、话题；返回新动态
 */
class DynamicPublishRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/dynamic/publish")
        }
    }

    /**
     * The params argument is ignored; the body is always the constructor's map as JSON.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): FeedBean? {
        // The whole body is one feed, wrapped as a one-element feeds list for parseFeeds. A feed
        // that is neither image nor video gives null.
        val feeds = JsonObject().apply { add("feeds", JsonArray().apply { add(Gson().fromJson(body, JsonObject::class.java)) }) }
        return parseFeeds(feeds.toString(), arrayListOf(FeedType.FEED_TYPE_IMAGE.value, FeedType.FEED_TYPE_VIDEO.value))
            ?.feeds?.firstOrNull()
    }
}
