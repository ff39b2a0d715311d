/*
 * Requests a face ID from the server and publishes the outcome through liveData instead of a
 * callback. fetchFaceId builds a TencentFaceRequest and sends it as a GET. The listener turns a
 * 200 response into Right with the TencentFaceIDBean, and any other code into Left with a
 * FailureCodeMsg.
 */
package com.alvevo.wedding.user.model

import androidx.lifecycle.MutableLiveData
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.user.request.TencentFaceRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class TencentFaceService {

    /**
     * Every call to fetchFaceId writes to this same liveData, so observers see each response as it
     * arrives.
     */
    val liveData = MutableLiveData<Either<Failure.FailureCodeMsg, TencentFaceIDBean>>()

    fun fetchFaceId() {
        val request = TencentFaceRequest()
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        val data = response.data as TencentFaceIDBean
                        liveData.value = Either.Right(data)
                    } else {
                        liveData.value = Either.Left(toFailureCodeMsg(response))
                    }
                }
            })
            get()
        }
    }

    companion object
}
