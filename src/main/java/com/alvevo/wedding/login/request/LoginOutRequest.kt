/*
 * Builds the gateway logout address only; the body and the reply handling stay with the base
 * request.
 */
package com.alvevo.wedding.login.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Ends the session the token header names.
 */
class LoginOutRequest : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/logout")
        return builder
    }
}
