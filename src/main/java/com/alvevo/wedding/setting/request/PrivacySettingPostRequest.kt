/*
 * Sends account preferences to /xitang/v1/account/preference on HttpConstants.gatewayHost,
 * encoding the constructor map as JSON with Gson.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class PrivacySettingPostRequest(private val params:Map<String, Any>): CommonHttpRequest() {
    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/account/preference")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }

    /**
     * Passes the reply text through untouched, so nothing here checks whether the update
     * succeeded.
     */
    override fun parseBody(body: String?): Any? {
        return body
    }
}
