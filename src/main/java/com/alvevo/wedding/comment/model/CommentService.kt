/*
 * Turns the comment calls of a dynamic into callbacks. Each public method builds a request object
 * from its arguments and hands it to send. send runs the request on a fresh HTTP engine, as a GET
 * or as a JSON POST. It answers with Either: Right holds the parsed body, Left holds a
 * FailureCodeMsg made from the response. postComment also announces the new comment count once a
 * comment succeeds. The class keeps no state between calls.
 */
package com.alvevo.wedding.comment.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.base.LiveDataBus
import com.alvevo.wedding.comment.request.CommentDeleteRequest
import com.alvevo.wedding.comment.request.CommentListRequest
import com.alvevo.wedding.comment.request.CommentPostRequest
import com.alvevo.wedding.comment.request.CommentPraiseRequest
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.dynamic.model.CommentDetailBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 动态的评论：列表、回复列表、发表、删除、点赞
 */
class CommentService {

    /**
     * Asks for 20 top-level comments starting at offset, which is passed through as given. Without
     * comment_id, CommentListRequest picks the comments path and puts all three values in the
     * query.
     */
    fun loadComments(relateId: String, offset: String, onResult: (Either<Failure.FailureCodeMsg, CommentListBean>) -> Unit) {
        send(CommentListRequest(mapOf("feed_id" to relateId, "offset" to offset, "count" to "20")), false, onResult)
    }

    /**
     * Adding comment_id makes CommentListRequest switch to the replies path. Up to 100 replies
     * come back in one call, and no offset is sent.
     */
    fun loadReplies(relateId: String, commentId: String, onResult: (Either<Failure.FailureCodeMsg, CommentListBean>) -> Unit) {
        send(CommentListRequest(mapOf("feed_id" to relateId, "comment_id" to commentId, "count" to "100")), false, onResult)
    }

    /**
     * commentId and replyUid name the comment and the user a reply answers. With notifyCount the
     * new count, commentCount + 1, is posted on LiveDataBus "comment_num_changed".
     */
    fun postComment(
        relateId: String,
        content: String,
        commentId: String?,
        replyUid: String?,
        commentCount: Long,
        notifyCount: Boolean,
        onResult: (Either<Failure.FailureCodeMsg, CommentDetailBean>) -> Unit = {}
    ) {
        // comment_id and reply_uid enter the body only when they are non-null, so a top-level
        // comment sends just feed_id and content.
        val params = HashMap<String, String>()
        params["feed_id"] = relateId
        params["content"] = content
        commentId?.let { params["comment_id"] = it }
        replyUid?.let { params["reply_uid"] = it }
        // The count is posted before onResult runs and only on success. For example, commentCount
        // 5 with notifyCount posts 6, while a Left posts nothing but still reaches onResult.
        send(CommentPostRequest(params), true) { result: Either<Failure.FailureCodeMsg, CommentDetailBean> ->
            if (notifyCount && result.isRight) {
                LiveDataBus.get().with("comment_num_changed", CommentNumChangedBean::class.java)
                    .postValue(CommentNumChangedBean(relateId, commentCount + 1))
            }
            onResult(result)
        }
    }

    /**
     * Answers the dynamic's remaining comment count.
     */
    fun deleteComment(relateId: String, commentId: String, onResult: (Either<Failure.FailureCodeMsg, Long>) -> Unit) {
        send(CommentDeleteRequest(mapOf("feed_id" to relateId, "comment_id" to commentId)), true, onResult)
    }

    fun praiseComment(relateId: String, commentId: String, praise: Boolean, onResult: (Either<Failure.FailureCodeMsg, Long>) -> Unit) {
        send(CommentPraiseRequest(mapOf("feed_id" to relateId, "comment_id" to commentId), praise), true, onResult)
    }

    /**
     * T is not checked here, so it must match what the request's parseBody returns: Long for
     * delete and praise, CommentListBean, or CommentDetailBean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> send(request: IRequest, post: Boolean, onResult: (Either<Failure.FailureCodeMsg, T>) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val data = response.data
                    // A Right needs both code 200 and a non-null parsed body, so a 200 response
                    // with no data still becomes a Left.
                    if (response.code == 200 && data != null) {
                        onResult(Either.Right(data as T))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            if (post) postJson() else get()
        }
    }
}
