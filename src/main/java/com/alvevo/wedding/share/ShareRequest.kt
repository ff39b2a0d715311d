/*
 * Builds the share-content URL from the caller's params and turns the body into a ShareContentBean
 * with a fresh Gson.
 */
package com.alvevo.wedding.share

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * The share card of a target (type) and, when sharing a room, its live_id.
 */
class ShareRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/share/content")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
    }

    /**
     * Gson gives null for a null or empty body, and fields the JSON lacks stay null.
     */
    override fun parseBody(body: String?): ShareContentBean? {
        return Gson().fromJson(body, ShareContentBean::class.java)
    }
}
