/*
 * Builds a request to the call heartbeat path on HttpConstants.oneVsOneHost over https, sending
 * the params map as a Gson JSON body.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CallHeartBeatRequest(private val params: Map<String, Any>) : CommonHttpRequest(){
    override fun buildUrl(): Uri.Builder {
        val url = Uri.Builder()
        url.scheme("https")
        url.authority(HttpConstants.oneVsOneHost)
        url.path("/platform/v1/message/call_heart/beat")
        return url
    }

    /**
     * The incoming s is ignored, so each call sends exactly the map given at construction.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }
}
