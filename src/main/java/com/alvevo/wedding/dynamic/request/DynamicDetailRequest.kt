/*
 * Requests one dynamic's detail by GET, with each map entry as a query parameter such as feed_id,
 * and parses the reply into a DynamicDetailBean.
 */
package com.alvevo.wedding.dynamic.request

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.dynamic.model.DynamicDetailBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.parseFeeds
import com.alvevo.wedding.user.model.UserInfoBean

/**
 * 动态详情：动态本身和最近点赞的用户
 */
class DynamicDetailRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/dynamic/detail")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    override fun parseBody(body: String?): DynamicDetailBean? {
        val json = Gson().fromJson(body, JsonObject::class.java)
        // The single "feed" object is wrapped as {"feeds":[feed]} so the shared list parser can
        // read it, keeping only image and video feeds. Any other feed, or a missing one, makes the
        // whole result null.
        val feeds = JsonObject().apply { add("feeds", JsonArray().apply { add(json.get("feed")) }) }
        val feed = parseFeeds(feeds.toString(), arrayListOf(FeedType.FEED_TYPE_IMAGE.value, FeedType.FEED_TYPE_VIDEO.value))
            ?.feeds?.firstOrNull() ?: return null
        // A missing recently_liked gives null from Gson, which becomes an empty list.
        val liked = Gson().fromJson(json.get("recently_liked"), Array<UserInfoBean>::class.java)
        return DynamicDetailBean(feed, liked?.toList() ?: emptyList())
    }
}
