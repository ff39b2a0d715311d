/*
 * Serializes the whole params map as the JSON body for the account update path and reads the reply
 * into a UserDetailBean with a fresh Gson instance, not JSONUtils.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.user.model.UserDetailBean

class ModifyUserInfoRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/update")
        return builder
    }

    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        // Gson returns null for a null response and throws JsonSyntaxException when the text is
        // not valid JSON for UserDetailBean.
        return Gson().fromJson(response, UserDetailBean::class.java)
    }
}
