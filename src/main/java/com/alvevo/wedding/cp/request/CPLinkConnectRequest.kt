/*
 * Posts the parameter map as JSON to the link connect path on the oneVsOne host and reads the
 * answer into a CPLinkInfoBean, the same type CPLinkGetStatusRequest returns.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPLinkInfoBean

class CPLinkConnectRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/connect")
        return builder
    }

    override fun buildBody(url: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPLinkInfoBean? {
        // The result is nullable, so callers must check for null before using it.
        return JSONUtils.fromJson(CPLinkInfoBean::class.java, responseString)
    }
}
