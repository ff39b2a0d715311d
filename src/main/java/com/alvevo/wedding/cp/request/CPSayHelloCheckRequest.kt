/*
 * Posts the map as JSON to the hitch_check path under link on the oneVsOne host and parses the
 * reply into a CPHelloCheckBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPHelloCheckBean

class CPSayHelloCheckRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/hitch_check")
        return builder
    }

    override fun buildBody(url: String?): String {
        // Gson serializes each value by its runtime type, so numbers stay numbers and strings are
        // quoted.
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPHelloCheckBean? {
        // The result is nullable, so callers must check for null before reading any field.
        return JSONUtils.fromJson(CPHelloCheckBean::class.java, responseString)
    }
}
