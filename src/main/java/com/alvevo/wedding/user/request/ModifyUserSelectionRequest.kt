/*
 * Targets the same account update path as ModifyUserInfoRequest, but nests the given map under one
 * "selection" key instead of sending it flat. The reply is parsed into a UserDetailBean.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.user.model.UserDetailBean

class ModifyUserSelectionRequest(private val selection: Map<String, Any>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/update")
        return builder
    }

    override fun buildBody(data: String?): String {
        // For example, a selection of city to "x" is sent as {"selection":{"city":"x"}}, and an
        // empty selection gives {"selection":{}}.
        val params = hashMapOf<String, Any>()
        params["selection"] = selection
        return Gson().toJson(params)
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return Gson().fromJson(response, UserDetailBean::class.java)
    }
}
