/*
 * Sends a gift on the one-vs-one host: the caller's parameter map is sent as the JSON body, and
 * the reply is parsed into a GiftSendResultBean.
 */
package com.alvevo.wedding.message.im.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftSendResultBean

class GiftSendImRequest(private var params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/im_gift")
        return builder
    }

    /**
     * The s argument is not used; the body is built only from params, which stays as given at
     * construction unless reassigned.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }


    override fun parseResponse(string: String?): GiftSendResultBean? {
        return JSONUtils.fromJson(GiftSendResultBean::class.java, string)
    }
}
