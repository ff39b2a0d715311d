/*
 * Targets /xitang/v1/feedback/suggest over https on HttpConstants.gatewayHost; encodeParams
 * ignores its content argument and returns the constructor map as Gson JSON.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class FeedbackRequest(private val params:Map<String, Any>): CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feedback/suggest")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }
}
