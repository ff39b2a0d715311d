/*
 * Fetches link state by putting the string map into the query of the link get path on the oneVsOne
 * host, with no body override, and parses the reply with Gson directly into a CPLinkInfoBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.cp.model.CPLinkInfoBean
import org.json.JSONException

class CPLinkGetStatusRequest(
    private val params: Map<String, String>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/get")
        // Each entry becomes one query parameter encoded by Uri.Builder, so mapOf("uid" to "a b")
        // gives ?uid=a%20b; an empty map adds none.
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    @Throws(JSONException::class)
    override fun parseResponse(responseString: String?): CPLinkInfoBean? {
        // Gson returns null when responseString is null, so callers must handle a null result.
        return Gson().fromJson(responseString, CPLinkInfoBean::class.java)
    }
}
