/*
 * Wraps the HTProtect SDK. initSdk sets the optional channel and initialises the SDK. fetchToken
 * requests a token asynchronously, stores it with AppEnv.setExtraInfo and then runs the caller's
 * callback. reportRisk chains a token fetch with a JSON risk-report request and by default clears
 * the stored token once a response arrives. consumeRetryChance hands out a fixed number of retries
 * shared by all callers.
 */
package com.alvevo.wedding.utils

import android.content.Context

import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.alvevo.wedding.login.request.RiskReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import com.netease.htprotect.HTProtect
import com.netease.htprotect.HTProtectConfig
import com.netease.htprotect.callback.GetTokenCallback
import com.netease.htprotect.result.AntiCheatResult

import kotlin.jvm.JvmStatic

object YiDunUtils {
    val instance = this

    /**
     * Nothing in this object restores the counter, so after five true results consumeRetryChance
     * returns false.
     */
    private var retryCount = 5
    private val config = HTProtectConfig()


    @JvmStatic
    fun fetchToken(type: RiskReportType, onResult: () -> Unit) {
        HTProtect.getTokenAsync(2000, type.businessId, object : GetTokenCallback {
            override fun onResult(result: AntiCheatResult) {
                LogManager.getInstance()
                    .log("YiDunUtils", "type:${type.typeName}, code = ${result.code} msg = ${result.codeStr}, token:${result.token}")
                // The token is stored whatever result.code reports, and onResult runs afterwards,
                // so the callback can read it from AppEnv.
                AppEnv.setExtraInfo(result.token)
                onResult()
            }
        })
    }

    fun consumeRetryChance(): Boolean {
        if (retryCount > 0) {
            retryCount--
            return true
        }
        return false
    }

    @JvmStatic
    fun initSdk(context: Context, productNumber: String, channel: String?) {
        // A null channel leaves the shared config's channel unchanged.
        channel?.apply { config.setChannel(channel) }
        HTProtect.init(context, productNumber, InitSdkCallback, config)
    }

    /**
     * The request starts only inside the token callback, so the fresh token is already stored when
     * it is built. With clearToken false, the token stays in AppEnv after the response.
     */
    fun reportRisk(type: RiskReportType, clearToken: Boolean = true) {
        fetchToken(type) {
            val request = RiskReportRequest(HashMap<String, String>().apply {
                this["risk_report_type"] = type.typeName
            })
            val syncRequest = HttpEngineFactory.create()
            syncRequest.setRequest(request)
            // The response content is not inspected; the listener only clears the token.
            syncRequest.setRequestListener(object : RequestListener{
                override fun onResponse(request: IRequest?, response: IResponse?) {
                    // 接口调用完毕后清空本地risk_token
                    if (clearToken) AppEnv.setExtraInfo("")
                }
            })
            syncRequest.postJson()
        }
    }
}
