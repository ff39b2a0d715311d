/*
 * Reports a dot event to the server through SignDotRequest, posting a map of the dot type plus,
 * when given, the anchor id. A per-instance flag lets only one report run at a time: it is set
 * before the post and cleared in the response listener.
 */
package com.alvevo.wedding.home.model

import android.text.TextUtils
import com.alvevo.wedding.home.request.SignDotRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class SignDotService {
    private var requesting = false

    fun reportDot(dotType: Int, anchorId: String? = null) {
        // Calls made while a report is still pending are dropped, not queued.
        if (requesting) return
        requesting = true
        val targetTime = System.currentTimeMillis() / 1000
        val params: MutableMap<String, Any> = HashMap()
        params["dot_type"] = dotType
        if (anchorId != null) {
            params["recommend_anchor"] = anchorId
        }
        val httpRequest = SignDotRequest(params)
        val httpEngine = HttpEngineFactory.create()
        httpEngine.setRequest(httpRequest)
        httpEngine.setRequestListener(object : RequestListener {
            override fun onResponse(request: IRequest, response: IResponse) {
                requesting = false
            }
        })
        httpEngine.postJson()
    }

    companion object {
        @JvmStatic
        fun isSignTab(tab: String?): Boolean = TextUtils.equals("sign", tab)
    }
}
