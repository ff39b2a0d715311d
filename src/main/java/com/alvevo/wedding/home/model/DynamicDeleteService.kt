/*
 * Sends the delete request for one feed and reports through onResult: Right echoes the same
 * feedId, so the caller can drop that item without reading a reply, and Left holds the code and
 * message built from the response.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.DynamicDeleteRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 删除自己的动态
 */
class DynamicDeleteService {

    fun deleteDynamic(feedId: String, onResult: (Either<Failure.FailureCodeMsg, String>) -> Unit) {
        with(HttpEngineFactory.create()) {
            setRequest(DynamicDeleteRequest(mapOf("feed_id" to feedId)))
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    // Only code 200 counts as success; the response data is never read here.
                    if (response.code == 200) {
                        onResult(Either.Right(feedId))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }
}
