/*
 * Posts params as a Gson JSON body to the wallet deduct path on the gateway host and reads the
 * reply as a CPDeductBean, a model type from the cp package.
 */
package com.alvevo.wedding.wallet.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.cp.model.CPDeductBean

/**
 * params is a private var, but nothing in this class reassigns it, so it keeps the map passed in.
 */
class DeductRequest(private var params: Map<String, Any?>) :
    CommonHttpRequest() {

    override fun parseResponse(response: String?): CPDeductBean? {
        return JSONUtils.fromJson(CPDeductBean::class.java, response)
    }

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/deduct_link")
        }
    }

    /**
     * The body is the JSON form of params; methodTag has no effect.
     */
    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
