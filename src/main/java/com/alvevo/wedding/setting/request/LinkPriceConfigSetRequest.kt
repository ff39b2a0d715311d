/*
 * Targets the v3 price-config set endpoint over https on HttpConstants.oneVsOneHost and encodes
 * the constructor map as JSON with Gson; the content argument is not used.
 */
package com.alvevo.wedding.setting.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class LinkPriceConfigSetRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.oneVsOneHost)
            path("/platform/v1/message/price_config/v3/set")
        }
    }

    override fun encodeParams(content: String?): String {
        return Gson().toJson(params)
    }
}
