/*
 * Updates contact fields at /xitang/v1/account/update_contact on HttpConstants.gatewayHost,
 * sending the map as Gson JSON and reading the reply as a UserDetailBean.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.user.model.UserDetailBean

class UpdateContactRequest(private val params:Map<String, Any>): CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/account/update_contact")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }

    override fun parseBody(body: String?): UserDetailBean? {
        // Gson.fromJson returns null for a null or empty body and throws JsonSyntaxException on
        // malformed JSON.
        return Gson().fromJson(body, UserDetailBean::class.java)
    }
}
