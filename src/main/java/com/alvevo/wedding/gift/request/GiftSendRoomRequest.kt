/*
 * Sends a gift in a room: the URL has no query, and buildBody serializes the whole params map with
 * Gson into a flat JSON object of string values, so a map of a to b posts {"a":"b"}; methodTag is
 * ignored, and the reply becomes a GiftSendResultBean.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.GiftSendResultBean

/**
 * 房间内送礼，从钱包扣费
 */
class GiftSendRoomRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): GiftSendResultBean? {
        return JSONUtils.fromJson(GiftSendResultBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/send")
        }
    }

    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
