/*
 * Builds the https URI of the auth tencent_face path on the gateway host, with no query
 * parameters. It parses the JSON body into a TencentFaceIDBean.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.TencentFaceIDBean

/**
 * A face-verification order for the current user.
 */
class TencentFaceRequest : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/auth/tencent_face")
        return builder
    }

    override fun parseResponse(response: String?): TencentFaceIDBean? {
        return JSONUtils.fromJson(TencentFaceIDBean::class.java, response)
    }
}
