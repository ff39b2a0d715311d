/*
 * Fetches the topic list by GET from the topics endpoint.
 */
package com.alvevo.wedding.dynamic.request

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.DynamicTopicElementBean

/**
 * 话题列表
 */
class TopicListRequest : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/topics")
        }
    }

    override fun parseBody(body: String?): List<DynamicTopicElementBean>? {
        val json = Gson().fromJson(body, JsonObject::class.java)
        // Reads the "topics" array of the body. When it is missing Gson gives null, so the result
        // is null rather than an empty list.
        return Gson().fromJson(json.get("topics"), Array<DynamicTopicElementBean>::class.java)?.toList()
    }
}
