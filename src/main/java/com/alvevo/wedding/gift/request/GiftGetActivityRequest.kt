/*
 * Fetches the gift panel's activity banner with a request that carries no parameters, on a fixed
 * gateway path, and turns the response text into a GiftActivityBean through JSONUtils.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftActivityBean

/**
 * 礼物面板的活动 banner
 */
class GiftGetActivityRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): GiftActivityBean? {
        return JSONUtils.fromJson(GiftActivityBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/activity")
        }
    }
}
