/*
 * Wraps two share calls on the HTTP engine: getShareContent fetches share content with a GET, and
 * shareResult reports a share with a JSON POST. Each method builds a parameter map that leaves out
 * live_id when it is null. Each then hands its outcome to onResult as Either.Right on success or
 * as Either.Left built from the response.
 */
package com.alvevo.wedding.share

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailure
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

import java.util.HashMap

class ShareService {
    fun getShareContent(
        type: Int, liveId: String?,
        onResult: (Either<Failure.FailureCodeMsg, ShareContentBean>) -> Unit) {
        val params: MutableMap<String, String> = HashMap()
        // Values are stored as strings here, unlike in shareResult, so type 3 is sent as "3".
        params["type"] = type.toString()
        if (liveId != null) {
            params["live_id"] = liveId
        }
        val request: ShareRequest = ShareRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                // Success is judged by the type of the parsed data, not by the status code, so any
                // other data, null included, becomes a failure.
                if (response.data is ShareContentBean) {
                    onResult(Either.Right(response.data as ShareContentBean))
                } else {
                    onResult(Either.Left(toFailure(
                        response
                    )))
                }
            }
        })
        engine.get()
    }


    fun shareResult(
        type: Int, liveId: String?, onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        if (liveId != null) {
            params["live_id"] = liveId
        }
        val request: ShareResultRequest = ShareResultRequest(params)
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest?, response: IResponse) {
                // Success here depends only on code 200, and any parsed ShareContentBean body is
                // dropped.
                if (response.code == 200) {
                    onResult(Either.Right(true))
                } else {
                    onResult(Either.Left(toFailure(
                        response
                    )))
                }
            }
        })
        engine.postJson()
    }
}
