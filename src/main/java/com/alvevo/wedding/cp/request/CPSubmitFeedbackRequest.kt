/*
 * Builds a request to the feedback submit path on HttpConstants.oneVsOneHost over https, with the
 * params map serialized by Gson as the body.
 */
package com.alvevo.wedding.cp.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class CPSubmitFeedbackRequest(private var params: Map<String, Any>):CommonHttpRequest(){
    override fun buildUrl(): Uri.Builder {
        val url = Uri.Builder()
        url.scheme("https")
        url.authority(HttpConstants.oneVsOneHost)
        url.path("/platform/v1/message/linking/feedback/submit")
        return url
    }

    /**
     * The s argument is unused, and an empty params map gives the body {}.
     */
    override fun buildBody(s: String?): String {
        return Gson().toJson(params)
    }
}
