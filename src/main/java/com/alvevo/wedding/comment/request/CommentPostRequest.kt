/*
 * Describes the publish call for a comment or a reply: the gateway URL, a JSON body from the
 * constructor map, and a CommentDetailBean parsed from the reply.
 */
package com.alvevo.wedding.comment.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.dynamic.model.CommentDetailBean

/**
 * 发表评论或回复
 */
class CommentPostRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/comment")
        }
    }

    /**
     * The params argument is not used. The body is the map built in postComment, for example
     * {"feed_id":"f1","content":"hi"}.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): CommentDetailBean? {
        return Gson().fromJson(body, CommentDetailBean::class.java)
    }
}
