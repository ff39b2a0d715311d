/*
 * Sends an optional list of identities as JSON to the account states path and parses the reply
 * into an AccountStatesBean through JSONUtils.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.AccountStatesBean

class GetUserStatesRequest(private val identities: List<String>?) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/states")
        return builder
    }

    override fun buildBody(data: String?): String {
        // A null list yields an empty body string. Otherwise the list is wrapped under a single
        // key, so ["a","b"] becomes {"identities":["a","b"]} and an empty list becomes
        // {"identities":[]}.
        return identities?.let { Gson().toJson(hashMapOf("identities" to it)) } ?: ""
    }

    override fun parseResponse(response: String?): AccountStatesBean? {
        return JSONUtils.fromJson(AccountStatesBean::class.java, response)
    }
}
