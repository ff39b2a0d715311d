/*
 * Sends a violation report to the gateway's report path as a JSON body built from params. The
 * reply is handled by the inherited CommonHttpRequest code.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class ViolationRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/report/violation")
        return builder
    }

    /**
     * A default Gson drops map entries whose value is null, so a map of id to 1 and note to null
     * is sent as {"id":1}.
     */
    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }
}
