/*
 * Sends the constructor's params map as a JSON body to the gateway's feed path and parses the
 * reply into a ProfileListBean through JSONUtils.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.ProfileListBean

class GetProfileListRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/feeds/sliding_li")
        return builder
    }

    /**
     * The data argument is ignored. The body is always the Gson JSON object of params, so a map of
     * page to 1 is sent as {"page":1}.
     */
    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): ProfileListBean? {
        return JSONUtils.fromJson(ProfileListBean::class.java, response)
    }
}
