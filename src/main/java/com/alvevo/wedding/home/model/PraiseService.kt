/*
 * Likes or unlikes one feed: both calls build their request from the same feed_id map and share
 * send, which posts it as JSON and turns the response into an Either carrying the new count or a
 * failure.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.PraiseCancelRequest
import com.alvevo.wedding.home.request.PraiseRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 动态点赞与取消点赞，成功时回调最新的点赞数
 */
class PraiseService {

    fun praise(feedId: String, onResult: (Either<Failure.FailureCodeMsg, Long>) -> Unit) {
        send(PraiseRequest(mapOf("feed_id" to feedId)), onResult)
    }

    fun cancelPraise(feedId: String, onResult: (Either<Failure.FailureCodeMsg, Long>) -> Unit) {
        send(PraiseCancelRequest(mapOf("feed_id" to feedId)), onResult)
    }

    private fun send(request: IRequest, onResult: (Either<Failure.FailureCodeMsg, Long>) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if (response.code == 200) {
                        // The count is the response data only when it is a Long; any other data,
                        // null included, reports 0 even though the call succeeded.
                        onResult(Either.Right(response.data as? Long ?: 0L))
                    } else {
                        // Any code other than 200 goes to Left, whatever the data holds.
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }
}
