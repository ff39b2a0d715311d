/*
 * Sends params as query parameters to the nickname path and returns just the reply's nickname
 * field.
 */
package com.alvevo.wedding.login.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

/**
 * Asks for a nickname, optionally for a gender; the answer is the name itself.
 */
class RecommendNicknameRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/recommend_nickname")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): String {
        // A null reply parses as an empty object, and a missing field yields an empty string;
        // malformed text throws.
        return JSONObject(response ?: "{}").optString("nickname")
    }
}
