package com.alvevo.wedding.login.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

/**
 * Logs in again with the token already stored; the header carries it, so the body is empty.
 */
class FastLoginRequest : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/fast_login")
        return builder
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
