/*
 * Builds the GET URL for a comment list or a reply list from one parameter map, and maps the reply
 * onto CommentListBean with Gson.
 */
package com.alvevo.wedding.comment.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.comment.model.CommentListBean

/**
 * 评论列表；带 comment_id 时为该评论下的回复
 */
class CommentListRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            // Every entry of params goes into the query, comment_id included. For example,
            // feed_id=f1, comment_id=c2 and count=100 give
            // .../feed/comment/replies?feed_id=f1&comment_id=c2&count=100.
            path(if (params.containsKey("comment_id")) "/xitang/v1/feed/comment/replies" else "/xitang/v1/feed/comments")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    override fun parseBody(body: String?): CommentListBean? {
        return Gson().fromJson(body, CommentListBean::class.java)
    }
}
