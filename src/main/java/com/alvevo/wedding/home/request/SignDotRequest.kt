/*
 * Describes the newcomer sign dot report: an HTTPS call to the share host rather than the gateway,
 * with the constructor map as JSON. It has no parseBody override, so reply handling comes from
 * CommonHttpRequest.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 *  新人打卡信息上报
 */
class SignDotRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.shareHost)
            path("/xitang/new_comer/sign/dot")
        }
    }

    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }
}
