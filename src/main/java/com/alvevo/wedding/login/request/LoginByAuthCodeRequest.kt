package com.alvevo.wedding.login.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

/**
 * The caller hands over the body already as JSON text (region, mobile, code and an optional bind).
 */
class LoginByAuthCodeRequest(private val param: String) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/code/login")
        return builder
    }

    override fun getRequestBody(body: String?): String {
        return param
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
