package com.alvevo.wedding.live.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * A call of the room family (/xitang/v1/live/...): the params go out as the JSON body and the
 * answer comes back as its JSON text, for the service to read into its bean.
 */
class LiveRequest(private val path: String, private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path(path)
        return builder
    }

    override fun getRequestBody(body: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(json: String?): String? {
        return json
    }
}
