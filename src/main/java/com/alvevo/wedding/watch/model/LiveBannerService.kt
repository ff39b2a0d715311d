/*
 * Requests banner data for one live room over HTTP and passes the outcome to the caller's callback
 * as an Either. The live id is sent as the identity parameter. Right carries the banner bean, and
 * Left carries a FailureCodeMsg built from the response.
 */
package com.alvevo.wedding.watch.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.alvevo.wedding.watch.request.LiveBannerRequest
import com.zenredex.lib.net.HttpEngineFactory

class LiveBannerService {
    fun getBannerWithCallback(liveId: String, onResult: (Either<Failure.FailureCodeMsg, LiveBannerBean>) -> Unit) {
        val params = HashMap<String, String>()
        params["identity"] = liveId

        val request = LiveBannerRequest(params)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(request)
        // Success needs both code 200 and a LiveBannerBean payload. A 200 response with any other
        // data still goes to Left.
        httpEngine.setRequestListener { _, response ->
            if (response.code == 200 && response.data is LiveBannerBean) {
                onResult(Either.Right(response.data as LiveBannerBean))
            } else {
                onResult(Either.Left(response.toFailureCodeMsg()))
            }
        }
        httpEngine.get()
    }

}
