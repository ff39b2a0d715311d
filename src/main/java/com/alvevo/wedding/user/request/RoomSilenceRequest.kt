/*
 * Sends the params map, turned by Gson into one JSON object, as the body to the live silence path
 * on the gateway host. buildBody ignores its data argument.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Mutes user_id in the room live_id.
 */
class RoomSilenceRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/live/silence")
        return builder
    }

    override fun buildBody(data: String?): String {
        return Gson().toJson(params)
    }
}
