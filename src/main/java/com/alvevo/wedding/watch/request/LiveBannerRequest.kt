/*
 * Builds the banner address on the gateway host, adding each param as a query pair, and turns the
 * JSON answer into a LiveBannerBean.
 */
package com.alvevo.wedding.watch.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.watch.bean.LiveBannerBean

/**
 * The banners of a room; params go in the query string.
 */
class LiveBannerRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/live/banner")
        // Values are added as given; appendQueryParameter encodes them, and the map's iteration
        // order sets the order of the pairs.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(json: String?): LiveBannerBean? {
        return JSONUtils.fromJson(LiveBannerBean::class.java, json)
    }
}
