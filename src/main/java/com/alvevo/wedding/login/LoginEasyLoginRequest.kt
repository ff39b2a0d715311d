/*
 * Posts the params map as JSON to the easy login path on the gateway host and parses the reply
 * into a UserDetailBean.
 */
package com.alvevo.wedding.login

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

/**
 * One-key login with the carrier's ticket, optionally binding a third-party account.
 */
class LoginEasyLoginRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/easy_login")
        return builder
    }

    override fun getRequestBody(body: String?): String {
        // Gson's default settings drop null map values, so null entries are left out of the body
        // rather than sent as null.
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
