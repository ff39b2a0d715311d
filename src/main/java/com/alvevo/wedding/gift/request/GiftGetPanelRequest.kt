/*
 * Builds the panel query: each entry of params becomes a URL-encoded query parameter on the fixed
 * gateway path, and with no parseResponse override the reply is left to the base request's own
 * handling.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 礼物面板：按 panel_id 取分类和礼物，原样交给 GiftCategory 解析
 */
class GiftGetPanelRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/panel")
            for (item in params) {
                appendQueryParameter(item.key, item.value)
            }
        }
    }
}
