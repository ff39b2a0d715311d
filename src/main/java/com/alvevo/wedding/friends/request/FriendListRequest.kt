/*
 * Builds the GET for one page of friends on the gateway host and parses the reply into a
 * FriendListBean, whose next and more describe the following page.
 */
package com.alvevo.wedding.friends.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.friends.model.FriendListBean

/**
 * 我的好友，分页：offset and count go in the query string.
 */
class FriendListRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/friends/list")
        // Each map entry becomes one query parameter in iteration order, e.g. offset 20 and count
        // 20 give ?offset=20&count=20.
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder
    }

    override fun parseResponse(response: String?): FriendListBean? {
        return JSONUtils.fromJson(FriendListBean::class.java, response)
    }
}
