/*
 * Sends the caller's parameter map as a JSON body to the deduct path on the oneVsOne host and
 * reads the reply into a CPDeductBean.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPDeductBean

class CPDeductRequest(
    private var params: Map<String, Any>
) : CommonHttpRequest() {
    override fun buildUrl(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/link/deduct")
        return builder
    }

    override fun buildBody(url: String?): String {
        // Gson writes each map entry as a JSON field using the value's runtime type, so mapOf("id"
        // to 5) becomes {"id":5}.
        return Gson().toJson(params)
    }

    override fun parseResponse(responseString: String?): CPDeductBean? {
        return JSONUtils.fromJson(CPDeductBean::class.java, responseString)
    }
}
