package com.alvevo.wedding.login.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Binds the signed-in user to the broker whose invite code is given (invite_code).
 */
class BindBrokerRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/bind_broker")
        return builder
    }

    override fun getRequestBody(body: String?): String {
        return Gson().toJson(params)
    }
}
