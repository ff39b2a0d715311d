/*
 * Asks the gateway's account status path, not a wallet path, whether the user is making a first
 * charge. It sends params as a Gson JSON body and reads the reply as a FirstChargeCheckBean.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.wallet.model.FirstChargeCheckBean

/**
 * 判断是否首次充值
 */
class FirstChargeCheckRequest(private val params: Map<String, Any?>) :
    CommonHttpRequest() {
    /**
     * The parsed bean is returned as-is, and null is possible from the nullable return type.
     */
    override fun parseResponse(response: String?): FirstChargeCheckBean? {
        return JSONUtils.fromJson(FirstChargeCheckBean::class.java, response)
    }


    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/account/my_status")
        }
    }

    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
