/*
 * Posts the parameter map as JSON to the link apply path on the oneVsOne host and parses the reply
 * into a CPLinkTicketBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPLinkTicketBean

class CPLinkApplyRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        // Only a path is set here and no query parameters are added, so the map's entries appear
        // only in the JSON body built below.
        builder.path("/platform/v1/message/link/apply")
        return builder
    }

    override fun buildBody(url: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPLinkTicketBean? {
        return JSONUtils.fromJson(CPLinkTicketBean::class.java, responseString)
    }
}
