package com.alvevo.wedding.live.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.UserMiniCardBean

/**
 * A user's mini card: uid, and live_id when it is shown in a room, in the query string.
 */
class GetMiniCardRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/mini_card")
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    override fun parseResponse(response: String?): UserMiniCardBean? {
        return JSONUtils.fromJson(UserMiniCardBean::class.java, response)
    }
}
