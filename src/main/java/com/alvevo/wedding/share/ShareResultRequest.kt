/*
 * A gateway request that sends the share parameters as a JSON body over HTTPS to the share/live
 * path and parses the reply into a ShareContentBean.
 */
package com.alvevo.wedding.share

import android.net.Uri

import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

class ShareResultRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/share/live")
        return builder
    }

    /**
     * The request argument is ignored, and the body is always the JSON of params, for example
     * {"type":1,"live_id":"abc"}.
     */
    override fun encodeParams(request: String?): String {
        return Gson().toJson(params)
    }

    override fun parseBody(body: String?): ShareContentBean? {
        return JSONUtils.fromJson<ShareContentBean>(ShareContentBean::class.java, body)
    }
}
