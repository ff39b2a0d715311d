/*
 * Builds the HTTPS address of the user search on the gateway host, copying every entry of params
 * into the query string. It parses the JSON body into a SearchUserListBean.
 */
package com.alvevo.wedding.search.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.search.model.SearchUserListBean

/**
 * Users by nickname or id, paged: keyword, offset and count go in the query string.
 */
class SearchUserRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/account/search")
        // Parameters appear in the map's iteration order, which a HashMap does not fix.
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder
    }

    override fun parseResponse(response: String?): SearchUserListBean? {
        return JSONUtils.fromJson(SearchUserListBean::class.java, response)
    }
}
