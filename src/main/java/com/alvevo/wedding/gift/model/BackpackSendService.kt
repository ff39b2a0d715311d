/*
 * Sends a backpack item to a receiver and reports the outcome to the caller through a callback.
 * The four arguments are posted as JSON through a new HTTP engine. The callback gets Right with
 * the parsed result or Left with a code and message failure. The request and listener are set on
 * the engine before the post is issued.
 */
package com.alvevo.wedding.gift.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.gift.request.BackpackSendRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class BackpackSendService() {

    fun sendBackpack(
        relate_id: String,
        receiver: String,
        config_id: String,
        dcsn: String,
        onResult: (Either<Failure.FailureCodeMsg, BackpackSendResultBean>) -> Unit,
    ) {

        // Each argument goes in as a string under a key equal to its parameter name, and none is
        // checked for empty.
        val params = HashMap<String, String>()
        params["relate_id"] = relate_id
        params["receiver"] = receiver
        params["config_id"] = config_id
        params["dcsn"] = dcsn


        val request = BackpackSendRequest(params)


        val engine = HttpEngineFactory.create()


        engine.setRequest(request)
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(
                request: IRequest,
                response: IResponse
            ) {
                // Success needs both code 200 and data already of the result type, so a 200
                // response carrying null or other data still goes to Left.
                if (response.getCode() == 200 && response.getData() is BackpackSendResultBean) {
                    val bean = response.getData() as BackpackSendResultBean
                    onResult(Either.Right(bean))
                } else {
                    onResult(Either.Left(response.toFailureCodeMsg()))
                }

            }
        })

        // The call is issued last, after the engine holds both the request and the listener.
        engine.postJson()
    }
}
