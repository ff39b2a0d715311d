/*
 * Builds a gateway URI for the simple-info path that carries every params entry as a query
 * parameter, then parses the reply into a UserSimpleInfoBean. Because buildBody is not overridden
 * here, the params never go into a body.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserSimpleInfoBean

class GetUserSimpleRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/simple_info")
        // appendQueryParameter encodes each key and value. Entries are appended in the map's
        // iteration order, and an empty map leaves the URI without a query.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): UserSimpleInfoBean? {
        return JSONUtils.fromJson(UserSimpleInfoBean::class.java, response)
    }
}
