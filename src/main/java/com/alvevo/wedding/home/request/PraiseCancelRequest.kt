/*
 * Sends a cancel-like call with the string map as JSON and reads the updated count from the reply
 * as a Long.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

/**
 * 取消点赞
 */
class PraiseCancelRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feed/cancel_like")
        }

    }

    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): Long {
        return try {
            // optLong gives 0 when count is missing or not a number; a null or malformed body
            // throws, is printed and also yields 0, so a zero result may mean either case.
            JSONObject(body).optLong("count")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}
