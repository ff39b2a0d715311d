package com.alvevo.wedding.watch.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Reports client-side facts to the server: the body is the params as JSON, e.g.
 * {"items":{"tab":"main"}}.
 */
class DotReportRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme("https")
        uri.authority(HttpConstants.GATEWAY_HOST)
        uri.path("/xitang/v1/dot/report")
        return uri
    }

    override fun getRequestBody(body: String?): String {
        return Gson().toJson(params)
    }
}
