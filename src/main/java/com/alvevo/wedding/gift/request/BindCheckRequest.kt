/*
 * Queries the gateway's bind_check path with the params in the query string and parses the reply
 * into a BindCheckBean holding type, content and re_gift_id.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.BindCheckBean

/**
 * 送礼前的绑定检查
 */
class BindCheckRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): BindCheckBean? {
        return JSONUtils.fromJson(BindCheckBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/bind_check")
            // Each entry is appended as its own query parameter in map order; an empty map sends
            // the bare path.
            for (item in params) {
                appendQueryParameter(item.key, item.value)
            }
        }
    }
}
