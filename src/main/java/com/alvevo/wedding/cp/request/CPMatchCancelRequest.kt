/*
 * Sends the map as a JSON body to the match_cancel path on the oneVsOne host, the counterpart of
 * CPMatchApplyRequest, and leaves parseResponse as inherited.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CPMatchCancelRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/match_cancel")
        return builder
    }

    override fun buildBody(url: String?): String {
        // The body holds only the map's entries, so mapOf("id" to 5) gives {"id":5}.
        return Gson().toJson(params)
    }
}
