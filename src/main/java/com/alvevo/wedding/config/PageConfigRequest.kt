package com.alvevo.wedding.config

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

/**
 * The page is named by en_name in the query. The answer stays a JSONObject: PageConfigService
 * parses its text and caches it.
 */
class PageConfigRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme("https")
        uri.authority(HttpConstants.GATEWAY_HOST)
        uri.path("/xitang/v1/global_config/page")
        params.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        return uri
    }
}
