/*
 * Posts the map as JSON to the IM report path on the gateway host, not the oneVsOne host the other
 * requests here use, and keeps the inherited parseResponse.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CPReportRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        // Because this host differs from the rest, changing oneVsOneHost does not move this call.
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/report/im")
        return builder
    }

    override fun buildBody(url: String?): String {
        return Gson().toJson(params)
    }
}
