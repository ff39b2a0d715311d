/*
 * Builds the https URI of the auth mobile path on the gateway host, with no query parameters. It
 * parses the JSON body into a PhoneBean holding one mobile field.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.PhoneBean

/**
 * The mobile the account is bound to.
 */
class GetMobileRequest : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/mobile")
        return builder
    }

    override fun parseResponse(response: String?): PhoneBean? {
        return JSONUtils.fromJson(PhoneBean::class.java, response)
    }
}
