/*
 * Fetches backpack panel data with a GET through a new HTTP engine. The caller's callback gets
 * Right with a BackpackBean or Left with a code and message failure.
 */
package com.alvevo.wedding.gift.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.gift.request.BackpackPanelRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class BackpackService() {

    fun getBackpack(
        onResult: (Either<Failure.FailureCodeMsg, BackpackBean>) -> Unit
    ) {
        val request = BackpackPanelRequest()

        val engine = HttpEngineFactory.create()

        engine.setRequest(request)

        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // As with sending, a 200 response whose data is not a BackpackBean counts as a
                // failure and is converted by toFailureCodeMsg.
                if (response.getCode() == 200 && response.getData() is BackpackBean) {
                    val bean = response.getData() as BackpackBean
                    onResult(Either.Right(bean))
                } else {
                    onResult(Either.Left(response.toFailureCodeMsg()))
                }

            }
        }
        )
        // The GET carries no arguments from the caller, because the request object is built with
        // no params.
        engine.get()
    }
}
