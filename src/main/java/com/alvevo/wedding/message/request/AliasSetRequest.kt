/*
 * Sends the caller's params as a JSON body to the same user_alias path that AliasGetRequest reads
 * from, so one endpoint serves both reading and setting.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * 设置备注
 */

class AliasSetRequest(private var params: Map<String, Any>) : CommonHttpRequest() {
    /**
     * The jsonString argument is ignored, so the body always reflects only the params map given at
     * construction.
     */
    override fun getRequestBody(jsonString: String?): String {
        return Gson().toJson(params)
    }

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/user_alias")
        return builder
    }
}
