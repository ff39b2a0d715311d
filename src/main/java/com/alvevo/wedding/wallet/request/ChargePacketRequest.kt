/*
 * Points the shared HTTP request at the charge packs path on the gateway host, passing the given
 * map as query parameters, and parses the reply into a ChargePacketsBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.ChargePacketsBean

/**
 * 充值页的套装列表
 */
class ChargePacketRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): ChargePacketsBean? {
        return JSONUtils.fromJson(ChargePacketsBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/charge_packs")
            // Each map entry becomes one query parameter, in map order; an empty map leaves the
            // query empty.
            for (item in params) {
                appendQueryParameter(item.key, item.value)
            }
        }
    }
}
