/*
 * Builds a request to the wallet charge pre-check path on the gateway host over HTTPS, putting
 * every entry of params into the query string, and parses the JSON reply into a ChargeCheckBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.ChargeCheckBean

class ChargeCheckRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): ChargeCheckBean? {
        return JSONUtils.fromJson(ChargeCheckBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/charge_pre_check")

            // Each map entry becomes one query parameter, in map iteration order; an empty map
            // leaves the URI with no query.
            for (item in params) {
                appendQueryParameter(item.key, item.value)
            }
        }
    }
}
