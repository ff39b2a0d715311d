/*
 * Starts a recharge by sending params as a Gson JSON body to the wallet charge-order path on the
 * gateway host. The JSON reply is turned into a ChargeOrderResultBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.ChargeOrderResultBean

/**
 * 用户发起充值
 */
class ChargeOrderRequest(private val params: Map<String, Any?>) :
    CommonHttpRequest() {

    /**
     * A null or unparsable response is passed to JSONUtils unchanged, so what comes back in that
     * case depends on that helper.
     */
    override fun parseResponse(response: String?): ChargeOrderResultBean? {
        return JSONUtils.fromJson(ChargeOrderResultBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/charge_order")
        }
    }

    /**
     * The body is built from params on each call, so it reflects the map's contents at send time.
     */
    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
