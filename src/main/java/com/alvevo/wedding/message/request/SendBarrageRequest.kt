/*
 * Sends a barrage message by serializing params to a JSON body and addressing the xitang barrage
 * path over HTTPS.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 发送弹幕
 */

class SendBarrageRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getRequestBody(jsonString: String?): String {
        return Gson().toJson(params)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        // Unlike the other message requests, which use oneVsOneHost, this one targets gatewayHost.
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/message/barrage")
        return builder
    }
}
