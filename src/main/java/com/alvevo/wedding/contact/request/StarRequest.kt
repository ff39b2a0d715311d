package com.alvevo.wedding.contact.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Sends params as a JSON object body to the star gateway path, with keys and values as given.
 */
class StarRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/friends/star")
        return builder
    }

    /**
     * The body argument is ignored, so every call builds the body again from params.
     */
    override fun buildRequestBody(body: String?): String {
        return Gson().toJson(this.params)
    }
}
