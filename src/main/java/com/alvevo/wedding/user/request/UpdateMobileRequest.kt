/*
 * Sends params as a JSON body to the mobile update path. Reply handling is inherited from
 * CommonHttpRequest.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class UpdateMobileRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/update/mobile")
        return builder
    }

    /**
     * The body is built only from params, and data is ignored. An empty map is sent as {}.
     */
    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }
}
