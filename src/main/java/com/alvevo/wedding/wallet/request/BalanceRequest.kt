/*
 * Points the shared HTTP request at the wallet balance path on the gateway host and parses the
 * JSON reply into a WalletBalanceBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.WalletBalanceBean

/**
 * The signed-in user's wallet.
 */
class BalanceRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): WalletBalanceBean? {
        return JSONUtils.fromJson(WalletBalanceBean::class.java, response)
    }

    /**
     * Sends no query parameters; the host is read from HttpConstants.gatewayHost each time the uri
     * is built.
     */
    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/balance")
        }
    }
}
