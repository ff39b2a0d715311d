/*
 * Queries the account relation counts, putting every map entry into the URL query string and
 * turning the JSON reply into a RelationInfoBean with Gson.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONException

/**
 * 获取关系网
 */
class GetRelationInfoRequest(private var params: Map<String, String>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/account/relation")
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }

    }

    @Throws(JSONException::class)
    override fun parseBody(body: String?): RelationInfoBean? {
        // Gson returns null for a null or empty body, and count fields missing from the JSON stay
        // null in the bean.
        return Gson().fromJson(body, RelationInfoBean::class.java)
    }
}
