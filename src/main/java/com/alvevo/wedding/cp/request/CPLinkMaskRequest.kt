/*
 * Posts the map as JSON to the trans_mask path under link on the oneVsOne host; parseResponse
 * comes from CommonHttpRequest unchanged.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CPLinkMaskRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/trans_mask")
        return builder
    }

    override fun buildBody(url: String?): String {
        // Entries are written in the map's iteration order, so a LinkedHashMap keeps insertion
        // order in the JSON.
        return Gson().toJson(params)
    }
}
