/*
 * Targets the backpack path on the gateway host over HTTPS with no query parameters, and parses
 * the reply text into a BackpackBean that lists the items and carries a failure code.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.BackpackBean

/**
 * 我的背包
 */
class BackpackPanelRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): BackpackBean? {
        return JSONUtils.fromJson(BackpackBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/backpack")
        }
    }
}
