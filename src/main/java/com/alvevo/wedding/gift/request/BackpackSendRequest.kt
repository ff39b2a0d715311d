/*
 * Sends a backpack item: Gson serializes the params map as the JSON body rather than the query
 * string, and the reply parses into a BackpackSendResultBean.
 */
package com.alvevo.wedding.gift.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.gift.model.BackpackSendResultBean

/**
 * 送出背包物品
 */
class BackpackSendRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun parseResponse(response: String?): BackpackSendResultBean? {
        return JSONUtils.fromJson(BackpackSendResultBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/gift/backpack_send")
        }
    }

    override fun buildBody(methodTag: String?): String {
        // Every value stays a JSON string, since the map is typed String to String; methodTag is
        // not used.
        return Gson().toJson(params)
    }
}
