/*
 * Builds one page request for the recommend list and reports a FeedsBean or a failure. params.map
 * is copied into a new body, then offset and count are written over any keys of the same name, so
 * the caller's map is left unchanged.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.PageParamsAny
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.RecommendRequest
import com.alvevo.wedding.live.model.FeedsBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 推荐用户列表：offset/count 加上 params.map 里的 tab、filter 一起作为请求体
 */
class RecommendService {

    fun run(params: PageParamsAny, onResult: (Either<Failure.FailureCodeMsg, FeedsBean>) -> Unit) {
        val body = HashMap<String, Any>(params.map)
        body["offset"] = params.offset
        // For a map holding only tab, with offset 20 and count 20, the body carries tab, offset 20
        // and count 20.
        body["count"] = params.count
        with(HttpEngineFactory.create()) {
            setRequest(RecommendRequest(body))
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val data = response.data
                    // A 200 whose data is not a FeedsBean is reported as Left as well.
                    if (response.code == 200 && data is FeedsBean) {
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }
}
