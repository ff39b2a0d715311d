/*
 * Points the shared HTTP request at the discount card path on the gateway host and parses the JSON
 * reply into a DiscountCardBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.DiscountCardBean

/**
 * IM 抵用券与视频折扣卡的数量
 */
class GetDiscountCardRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): DiscountCardBean? {
        return JSONUtils.fromJson(DiscountCardBean::class.java, response)
    }

    /**
     * Sends no query parameters; the host is read from HttpConstants.gatewayHost each time the uri
     * is built.
     */
    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/discount_card")
        }
    }
}
