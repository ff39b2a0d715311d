package com.alvevo.wedding.emotion.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Sends a sticker: live_id and emotion_id, link true in a 1v1 call (live_id is then the link id and
 * target the other party), source the screen it was sent from.
 */
class SendEmotionRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/emotion/send")
        return builder
    }

    override fun buildRequestBody(jsonResult: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): String? {
        return response
    }
}
