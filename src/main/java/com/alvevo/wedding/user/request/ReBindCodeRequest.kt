package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Sends an SMS code to the new mobile; region and mobile go in the query string.
 */
class ReBindCodeRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/rebind/code")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }
}
