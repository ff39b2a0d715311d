/*
 * Posts the map as JSON to the match_apply path under link on the oneVsOne host and parses the
 * response into a CPMatchBean; CPMatchCancelRequest targets the sibling match_cancel path.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPMatchBean

class CPMatchApplyRequest(
    private val params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/match_apply")
        return builder
    }

    override fun buildBody(url: String?): String {
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPMatchBean? {
        // JSONUtils takes the target class first and the raw text second; callers must check the
        // nullable result.
        return JSONUtils.fromJson(CPMatchBean::class.java, responseString)
    }
}
