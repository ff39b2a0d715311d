/*
 * Sends params as JSON to the face ID auth path and maps the reply to a UserDetailBean through
 * JSONUtils, as VerifyRealNameRequest does.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

class VerifyFaceIDRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/face_id")
        return builder
    }

    /**
     * Values of any type go through Gson's default serialization, so nested maps and lists become
     * nested JSON objects and arrays.
     */
    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
