/*
 * Sends the map as a JSON body to the link cancel path on the oneVsOne host; parseResponse is
 * inherited from CommonHttpRequest unchanged.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CPLinkCancelRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/cancel")
        return builder
    }

    override fun buildBody(url: String?): String {
        // Values keep their JSON types, so mapOf("id" to 7, "ok" to true) gives
        // {"id":7,"ok":true}.
        return Gson().toJson(params)
    }
}
