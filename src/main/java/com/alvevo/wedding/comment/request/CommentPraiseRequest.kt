/*
 * Describes the like and unlike calls for a comment. praise only chooses between two paths, and
 * the JSON body is the same map either way.
 */
package com.alvevo.wedding.comment.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

/**
 * 评论点赞；praise 为 false 时取消点赞
 */
class CommentPraiseRequest(private val params: Map<String, String>, private val praise: Boolean) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path(if (praise) "/xitang/v1/feed/comment/like" else "/xitang/v1/feed/comment/cancel_like")
        }
    }

    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    /**
     * CommentService hands this count back as its Long result. optLong turns a missing count into
     * 0.
     */
    override fun parseBody(body: String?): Long {
        return JSONObject(body).optLong("count")
    }
}
