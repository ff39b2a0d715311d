/*
 * Describes one HTTPS call to the gateway host's cancel-follow path, with a JSON body that Gson
 * builds from the params map given at construction.
 */
package com.alvevo.wedding.contact.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Values are typed Any, so Gson writes numbers, booleans or nested objects by their runtime type,
 * unlike the String-only maps of the other requests.
 */
class FollowCancelRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/friends/cancel_follow")
        return builder
    }

    /**
     * The body argument is ignored, and the body is always the serialized params.
     */
    override fun buildRequestBody(body: String?): String {
        return Gson().toJson(this.params)
    }
}
