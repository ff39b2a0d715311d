/*
 * Sends a greet update to HttpConstants.oneVsOneHost with the constructor map as Gson JSON and
 * reads the reply back as a CupidExtendInfoBean.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.setting.model.CupidExtendInfoBean

/**
 * Values may be null, unlike the maps taken by the other requests here.
 */
class GreetUpdateRequest(private val params:Map<String, Any?>): CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.oneVsOneHost)
            path("/platform/v1/message/update_greet")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }

    /**
     * Parsing is left to JSONUtils.fromJson with the bean class, and the result is nullable.
     */
    override fun parseBody(body: String?): CupidExtendInfoBean? {
        return JSONUtils.fromJson(CupidExtendInfoBean::class.java, body)
    }
}
