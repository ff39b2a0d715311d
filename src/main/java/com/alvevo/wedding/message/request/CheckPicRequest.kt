/*
 * Posts the caller's params as a Gson-serialized JSON body to the message pre path on the
 * oneVsOneHost host over HTTPS, without parsing the reply.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 检查图片
 */

class CheckPicRequest(private val params: Map<String, Any>): CommonHttpRequest() {
    /**
     * The incoming jsonString is discarded, so only the params map reaches the server.
     */
    override fun getRequestBody(jsonString: String?): String {
        return  Gson().toJson(params)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/pre")
        return builder
    }
}
