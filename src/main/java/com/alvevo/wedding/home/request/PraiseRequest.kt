/*
 * Builds the like call: gateway host, fixed path, and the string map serialized to JSON by
 * encodeParams; parseBody returns the reply's count field.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

class PraiseRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/like")
        }

    }

    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): Long {
        return try {
            // For {"count":12} this returns 12; a missing count gives 0, and a parse failure is
            // printed and also returns 0.
            JSONObject(body).optLong("count")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}
