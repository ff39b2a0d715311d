/*
 * Reads pre-deduct info by putting the string map into the query of the deduct_pre/info path on
 * the oneVsOne host, with no body override, and parses the reply into a CPPreBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

class CPPreInfoRequest(
    private val params: Map<String, String>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/deduct_pre/info")
        // Adds one query parameter per entry, so mapOf("to" to "9") yields ?to=9.
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(responseString: String?): CPPreBean? {
        // The result is nullable and must be checked before use.
        return JSONUtils.fromJson(CPPreBean::class.java, responseString)
    }
}
