/*
 * Fetches the general property set by posting GlobalPropertyRequest as JSON and hands the result
 * to the caller's callback. The callback gets Either.Right with the GlobalPropertyBean on success,
 * or Either.Left with the failure code and message otherwise.
 */
package com.alvevo.wedding.config

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.IHttpEngine
import com.zenredex.lib.net.RequestListener

class GlobalPropertyService {
    fun getProperty(
        onResult: (Either<Failure.FailureCodeMsg, GlobalPropertyBean>) -> Unit
    ) {
        val request = GlobalPropertyRequest()
        val httpEngine: IHttpEngine = HttpEngineFactory.createEngine()
        httpEngine.setRequest(request)
        httpEngine.setRequestListener(RequestListener { _, response ->
            if (response.getCode() != 200) {
                onResult(Either.Left(response.toFailureCodeMsg()))
                return@RequestListener
            }
            val data = response.getData()
            // A 200 whose data is not a GlobalPropertyBean is still reported as Left, so onResult
            // runs once for every response.
            if (data !is GlobalPropertyBean) {
                onResult(Either.Left(response.toFailureCodeMsg()))
                return@RequestListener
            }

            onResult(Either.Right(data))
        })

        httpEngine.postJson()
    }
}
