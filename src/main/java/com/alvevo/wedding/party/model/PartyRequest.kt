package com.alvevo.wedding.party.model

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.zenredex.lib.net.HttpEngineFactory

/**
 * A call of the party family (/xitang/v1/party/...): the params go out as the JSON body and the
 * answer comes back as its JSON text, for the service to read into its bean.
 */
class PartyRequest(private val path: String, private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/party/$path")
        return builder
    }

    override fun getRequestBody(body: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(json: String?): String? {
        return json
    }
}

/**
 * Posts one party call; a 200 answer is read into cls, anything else becomes the failure.
 */
fun <T> partyCall(path: String, params: Map<String, Any?>, cls: Class<T>, onResult: (Either<Failure.FailureCodeMsg, T>) -> Unit) {
    val engine = HttpEngineFactory.create()
    engine.setRequest(PartyRequest(path, params))
    engine.setRequestListener { _, response ->
        val data = response.data
        if (response.code == 200 && data is String) {
            onResult(Either.Right(JSONUtils.fromJson(cls, data)))
        } else {
            onResult(Either.Left(response.toFailureCodeMsg()))
        }
    }
    engine.postJson()
}
