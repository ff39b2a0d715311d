/*
 * Fetches a user's data card by appending params as query parameters to the data_card path on
 * oneVsOneHost, then maps the JSON reply onto UserCardBean.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.message.model.UserCardBean

class UserCardRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/data_card")
        // Each entry is encoded and appended in map order. A Map cannot repeat a key, so no
        // parameter is sent twice.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    /**
     * A null or empty response yields null from Gson rather than a bean.
     */
    override fun parseResponse(response: String?): UserCardBean? {
        return Gson().fromJson(response, UserCardBean::class.java)
    }

}
