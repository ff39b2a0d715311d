/*
 * Describes the delete call: the gateway URL with its fixed path, a JSON body built from the
 * constructor map, and a count read back from the reply.
 */
package com.alvevo.wedding.comment.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

/**
 * 删除评论，返回动态剩余的评论数
 */
class CommentDeleteRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/comment/delete")
        }
    }

    /**
     * The params argument is not used. The body is the constructor map, for example
     * {"feed_id":"f1","comment_id":"c9"}.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    /**
     * optLong gives 0 when total is missing or not a number.
     */
    override fun parseBody(body: String?): Long {
        return JSONObject(body).optLong("total")
    }
}
