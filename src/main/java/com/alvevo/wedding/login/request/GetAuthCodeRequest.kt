package com.alvevo.wedding.login.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Asks for an SMS code; region and mobile go in the query string.
 */
class GetAuthCodeRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/code")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }
}
