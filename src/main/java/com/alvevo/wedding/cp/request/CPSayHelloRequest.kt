/*
 * Describes a request to the /platform/v1/message/im_hi path on HttpConstants.oneVsOneHost over
 * https, sending the caller's params map as a Gson JSON body and reading the reply into a
 * SayHelloResultBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.SayHelloResultBean

class CPSayHelloRequest(private val params: Map<String, Any>):CommonHttpRequest(){
    override fun buildUrl(): Uri.Builder {
        val url = Uri.Builder()
        url.scheme("https")
        url.authority(HttpConstants.oneVsOneHost)
        url.path("/platform/v1/message/im_hi")
        return url
    }

    /**
     * The s argument is ignored and the body comes only from params, so an empty map sends {}.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }

    /**
     * The raw response text, null included, is passed straight to JSONUtils.fromJson.
     */
    override fun parseResponse(s: String?): SayHelloResultBean? {
        return JSONUtils.fromJson(SayHelloResultBean::class.java, s)
    }
}
