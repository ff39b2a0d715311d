/*
 * Sends a request that binds a WeChat account for wallet payouts and reports success as a boolean.
 * bind puts the type, code and union id into a map, and BindWeChatPayRequest sends that map as the
 * JSON body to a fixed gateway path over HTTPS. The listener turns the response code into the
 * callback's result.
 */
package com.alvevo.wedding.dispatch.model

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.google.gson.Gson
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

/**
 * 绑定微信支付账号（提现用）
 */
class BindWeChatPayService {

    fun bind(type: Int, code: String?, unionId: String?, result: BindWeChatPayResult) {
        val params: MutableMap<String, Any?> = HashMap()
        params["type"] = type
        params["code"] = code
        params["union_id"] = unionId
        val engine = HttpEngineFactory.createEngine()
        engine.setRequest(BindWeChatPayRequest(params))
        engine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                // Only code 200 counts as success; any other code gives false, and the response
                // body is not read here.
                result.onResult(response.getCode() == 200)
            }
        })
        engine.postJson()
    }
}

class BindWeChatPayRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {

    /**
     * The raw response text is returned unparsed, since bind only checks the response code.
     */
    override fun parseResponse(response: String?): Any? = response

    override fun buildUri(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/wallet/bind_wechat")
        }
    }

    override fun buildBody(methodTag: String?): String {
        return Gson().toJson(params)
    }
}
