/*
 * Builds the permission request as an HTTPS URI on the gateway host at the global_config
 * permission path. The body is the params map serialized with Gson, and the response body is
 * parsed into UserPermissionBean.
 */
package com.alvevo.wedding.config

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

class UserPermissionRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val uri: Uri.Builder = Uri.Builder()
        uri.scheme("https")
        uri.authority(HttpConstants.GATEWAY_HOST)
        uri.path("/xitang/v1/global_config/permission")
        return uri
    }

    override fun getRequestBody(body: String?): String {
        // The body argument is ignored; only params is sent.
        return Gson().toJson(params)
    }

    override fun parseResponse(body: String?): UserPermissionBean? {
        return JSONUtils.fromJson(UserPermissionBean::class.java, body)
    }
}
