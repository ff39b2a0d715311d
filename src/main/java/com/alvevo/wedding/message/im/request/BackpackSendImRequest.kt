/*
 * Sends a backpack item over the one-vs-one host: the constructor's parameter map becomes the JSON
 * body, and the reply JSON is parsed into a BackpackSendResultBean.
 */
package com.alvevo.wedding.message.im.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.BackpackSendResultBean

class BackpackSendImRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/im_backpack")
        return builder
    }

    /**
     * The s argument is not used; the body is always the Gson JSON of params, and Gson's default
     * settings leave out entries whose value is null.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }


    override fun parseResponse(string: String?): BackpackSendResultBean? {
        return JSONUtils.fromJson(BackpackSendResultBean::class.java, string)
    }
}
