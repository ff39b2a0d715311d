/*
 * Sends the user's payment confirmation to the wallet charge-confirm path on the gateway host,
 * with the whole params map serialized by Gson as the request body; this class overrides no
 * response parser.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 用户确认支付
 */
class ChargeConfirmRequest(private val params: Map<String, Any?>) :
    CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/charge_confirm")
        }
    }

    /**
     * methodTag is not used, so every call gets the same body.
     */
    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
