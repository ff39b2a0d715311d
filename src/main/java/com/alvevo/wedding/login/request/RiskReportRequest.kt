/*
 * Posts the params map as a JSON object to the risk report path; the reply is left to the base
 * request.
 */
package com.alvevo.wedding.login.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * Reports that the signed-in user passed a risk scene (risk_report_type: login, register, ...).
 */
class RiskReportRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/risk/report")
        return builder
    }

    override fun getRequestBody(body: String?): String {
        // The body argument is ignored; the map alone forms the body.
        return Gson().toJson(params)
    }
}
