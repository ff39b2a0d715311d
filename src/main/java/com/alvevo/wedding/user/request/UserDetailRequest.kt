/*
 * Builds the account detail URI on the gateway host, adding every params entry as a query
 * parameter. It parses the JSON body into a UserDetailBean.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserDetailBean

/**
 * The user is named by identity in the query string.
 */
class UserDetailRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/detail")
        // Entries are added in the map's iteration order, and an empty map sends no query.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): UserDetailBean? {
        return JSONUtils.fromJson(UserDetailBean::class.java, response)
    }
}
