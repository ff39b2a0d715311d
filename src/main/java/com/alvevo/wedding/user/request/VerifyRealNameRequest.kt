/*
 * Sends params as JSON to the real-name auth path and maps the reply to a UserDetailBean through
 * JSONUtils.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

class VerifyRealNameRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/real_name")
        return builder
    }

    /**
     * The data argument is unused. For example, a map with name "a" and age 3 is sent as
     * {"name":"a","age":3}.
     */
    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
