/*
 * Describes the sweet-friends call on the gateway host: an https URI, the params map serialized by
 * Gson as the body, and the response parsed into SweetListBean.
 */
package com.alvevo.wedding.message.tencentim.sweet

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONException

class SweetListRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/friends/sweet_friends")
        return builder
    }

    /**
     * The body argument is ignored; the params map is always sent as a JSON body.
     */
    override fun buildBody(body: String?): String {
        return Gson().toJson(params)
    }

    @Throws(JSONException::class)
    override fun parseResponse(response: String?): SweetListBean? {
        // A null response gives null, and keys missing from the JSON leave their fields null.
        return Gson().fromJson(response, SweetListBean::class.java)
    }
}
