/*
 * Builds a GET-style query for the user_alias endpoint on the oneVsOneHost host over HTTPS and
 * turns the JSON reply into an AliasBean with Gson.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 获取备注
 */

class AliasGetRequest(private var params: Map<String, String>) : CommonHttpRequest() {
    /**
     * Gson returns null for a null or empty response, so callers must handle a null bean.
     */
    override fun parseResponse(response: String?): AliasBean? {
        return Gson().fromJson(response, AliasBean::class.java)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/user_alias")
        // Each map entry becomes one encoded query parameter, in the map's iteration order.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

}
