/*
 * Describes the global config call, which takes no parameters: a gateway URL with a fixed path and
 * no query, and a reply body that JSONUtils maps onto GlobalConfigBean.
 */
package com.alvevo.wedding.config

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils

class GlobalConfigRequest : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val uri = Uri.Builder()
        uri.scheme("https")
        uri.authority(HttpConstants.GATEWAY_HOST)
        uri.path("/xitang/v1/global_config/config")
        return uri
    }

    override fun parseResponse(body: String?): GlobalConfigBean? {
        return JSONUtils.fromJson(GlobalConfigBean::class.java, body)
    }
}
