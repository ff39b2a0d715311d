package com.alvevo.wedding.party.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.live.model.LiveService

/**
 * Posts one call of the party family (/xitang/v1/party/...); a 200 answer is read into cls,
 * anything else becomes the failure.
 */
fun <T> partyCall(path: String, params: Map<String, Any?>, cls: Class<T>, onResult: (Either<Failure.FailureCodeMsg, T>) -> Unit) =
    LiveService().call("/xitang/v1/party/$path", params, cls, onResult)
