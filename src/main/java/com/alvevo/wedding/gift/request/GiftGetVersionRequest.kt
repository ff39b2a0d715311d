/*
 * Asks the gateway for the versions of the gift effect assets with a request that has no
 * parameters, and parses the reply into a GiftPannelVersionsBean via JSONUtils; buildUri and
 * parseResponse are its only overrides.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftPannelVersionsBean

/**
 * 所有礼物特效素材的版本，供预加载
 */
class GiftGetVersionRequest : CommonHttpRequest() {

    override fun parseResponse(response: String?): GiftPannelVersionsBean? {
        return JSONUtils.fromJson(GiftPannelVersionsBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/versions")
        }
    }
}
