/*
 * Requests one page of related feeds by GET, with the caller's offset and a fixed count of 20 sent
 * as strings, and reports a FeedsBean or the failure built from the response.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.RelatedFeedsRequest
import com.alvevo.wedding.live.model.FeedsBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 适合你的列表，按 offset 分页
 */
class RelatedService {

    fun getRelatedFeeds(offset: String, onResult: (Either<Failure.FailureCodeMsg, FeedsBean>) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(RelatedFeedsRequest(mapOf("offset" to offset, "count" to "20")))
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    val data = response.data
                    // Right needs both code 200 and data that is already a FeedsBean; any other
                    // mix goes to Left.
                    if (response.code == 200 && data is FeedsBean) {
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            get()
        }
    }
}
