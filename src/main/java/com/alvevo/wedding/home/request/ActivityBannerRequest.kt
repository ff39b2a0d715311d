/*
 * Builds the banner query by appending each pair of params as a URL-encoded query parameter on the
 * fixed gateway path, and parses the body with a new Gson into a LiveBannerBean, so a null body
 * yields null.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.watch.bean.LiveBannerBean

/**
 * 活动 banner：source 为 ActivityBannerSource 的序号
 */
class ActivityBannerRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/activity/banner")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    override fun parseBody(body: String?): LiveBannerBean? {
        return Gson().fromJson(body, LiveBannerBean::class.java)
    }
}
