/*
 * Reports the chosen tab through DotReportRequest, wrapping it as a nested map so params holds
 * items, which holds tab. Like the sign reporter, a per-instance requesting flag drops any call
 * made before the previous post's response listener has cleared it.
 */
package com.alvevo.wedding.home.model

import com.alvevo.wedding.watch.request.DotReportRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class TabDotService {
    private var requesting = false

    fun reportTab(tab: String) {
        // Returns silently while a report is pending.
        if (requesting) return
        requesting = true
        val params: MutableMap<String, Any> = HashMap()
        val items: MutableMap<String, String> = HashMap()
        items["tab"] = tab
        params["items"] = items
        val httpRequest = DotReportRequest(params)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(httpRequest)
        httpEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                requesting = false
            }
        })
        httpEngine.postJson()
    }

    companion object
}
