/*
 * Posts the caller's map as JSON to the link accept path on the oneVsOne host and turns the
 * response text into a CPLinkStreamBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPLinkStreamBean

class CPLinkAcceptRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/accept")
        return builder
    }

    override fun buildBody(url: String?): String {
        // A new Gson is built on each call, and an empty map serializes to {}.
        return Gson().toJson(params)
    }

    /**
     * JSONUtils does the parsing with the expected class; the result is nullable, so callers must
     * check it.
     */
    override fun parseResponse(responseString: String?): CPLinkStreamBean? {
        return JSONUtils.fromJson(CPLinkStreamBean::class.java, responseString)
    }
}
