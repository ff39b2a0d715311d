/*
 * Wraps reading and writing a user's alias as HTTP calls, delivering each outcome to a callback as
 * an Either: Left with a failure built from the response by toFailure, Right with the result.
 */
package com.alvevo.wedding.message.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailure
import com.alvevo.wedding.message.request.AliasBean
import com.alvevo.wedding.message.request.AliasGetRequest
import com.alvevo.wedding.message.request.AliasSetRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class AliasService {
    fun getAlias(uid: String, onResult: (Either<Failure.FailureCodeMsg, AliasBean>) -> Unit) {
        val query = mapOf("uid" to uid)
        val request = AliasGetRequest(query)
        // The engine gets its request and listener first and is only then fired by get(), which
        // sends the uid as query parameters; setAlias instead posts uid and alias as a JSON body.
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse) {
                    // Success for the read is judged by the response data being an AliasBean, not
                    // by the status code.
                    if (response.data is AliasBean) {
                        val aliasBean = response.data as AliasBean
                        onResult(Either.Right(aliasBean))
                    } else {
                        val failure = response.toFailure()
                        onResult(Either.Left(failure))
                    }
                }
            })
        }.get()
    }

    fun setAlias(uid: String, alias: String, onResult: (Either<Failure.FailureCodeMsg, Boolean>) -> Unit) {
        val bodyParams = mapOf("uid" to uid, "alias" to alias)
        val request = AliasSetRequest(bodyParams)
        HttpEngineFactory.create().apply {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest?, response: IResponse) {
                    // Success for the write is judged only by status code 200; the body is ignored
                    // and Right always carries true.
                    if (response.code == 200) {
                        onResult(Either.Right(true))
                    } else {
                        val failure = response.toFailure()
                        onResult(Either.Left(failure))
                    }
                }
            })
        }.postJson()
    }
}
