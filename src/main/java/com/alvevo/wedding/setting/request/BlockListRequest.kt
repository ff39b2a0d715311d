/*
 * Builds the block-list URL on the gateway host from the caller's params and parses the reply body
 * into a BlockedBean, through its two CommonHttpRequest overrides.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.setting.model.BlockedBean

/**
 * One page of the users I blocked: offset and count in the query string.
 */
class BlockListRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/block/list")
        // Each entry becomes one query parameter, and an empty map gives a URL with no query
        // string.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): BlockedBean? {
        return JSONUtils.fromJson(BlockedBean::class.java, response)
    }
}
