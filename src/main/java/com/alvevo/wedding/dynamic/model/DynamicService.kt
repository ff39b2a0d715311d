/*
 * Wraps the dynamic endpoints in callbacks. Each load method builds its request and hands it to
 * send. send runs the request on a new engine from HttpEngineFactory and turns the response into
 * Either: Right with the parsed data, or Left with a FailureCodeMsg.
 */
package com.alvevo.wedding.dynamic.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.dynamic.request.DynamicDetailRequest
import com.alvevo.wedding.dynamic.request.TopicListRequest
import com.alvevo.wedding.home.request.DynamicListRequest
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.live.model.FeedsBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 动态详情、发布动态与话题
 */
class DynamicService {

    fun loadDetail(relateId: String, onResult: (Either<Failure.FailureCodeMsg, DynamicDetailBean>) -> Unit) {
        send(DynamicDetailRequest(mapOf("feed_id" to relateId)), false, onResult)
    }

    /**
     * A page of the dynamic feed, newest first; with topicId only that topic's dynamics.
     */
    fun loadDynamics(offset: String, topicId: String?, onResult: (Either<Failure.FailureCodeMsg, FeedsBean>) -> Unit) {
        val params = HashMap<String, String>()
        params["offset"] = offset
        // Each page holds 20 dynamics, and offset is passed on as the caller's string.
        params["count"] = "20"
        topicId?.let { params["topic_id"] = it }
        send(DynamicListRequest(params), false, onResult)
    }

    fun loadTopics(onResult: (Either<Failure.FailureCodeMsg, List<DynamicTopicElementBean>>) -> Unit) {
        send(TopicListRequest(), false, onResult)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> send(request: IRequest, post: Boolean, onResult: (Either<Failure.FailureCodeMsg, T>) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val data = response.data
                    // Success needs both code 200 and parsed data; a 200 with null data still goes
                    // to Left.
                    if (response.code == 200 && data != null) {
                        onResult(Either.Right(data as T))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            // post selects postJson instead of a GET.
            if (post) postJson() else get()
        }
    }
}
