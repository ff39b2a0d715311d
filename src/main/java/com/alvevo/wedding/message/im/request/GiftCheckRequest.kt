/*
 * Runs the gift pre-check on the one-vs-one host: the parameter map is sent as JSON and the reply
 * is parsed into a GiftCheckBean.
 */
package com.alvevo.wedding.message.im.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

class GiftCheckRequest(private var params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        // Differs from GiftSendImRequest's path only by the _pre suffix; the host and body
        // building are the same.
        builder.path("/platform/v1/message/im_gift_pre")
        return builder
    }

    /**
     * The s argument is not used; the body is the whole params map as JSON.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }


    override fun parseResponse(string: String?): GiftCheckBean? {
        return JSONUtils.fromJson(GiftCheckBean::class.java, string)
    }
}
