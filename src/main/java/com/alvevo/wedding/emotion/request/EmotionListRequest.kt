/*
 * Describes the GET for the sticker list at a fixed path on the gateway host over HTTPS, and
 * parses the reply text into an EmotionBean, which loadEmotions checks before publishing it.
 */
package com.alvevo.wedding.emotion.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.emotion.model.EmotionBean

class EmotionListRequest : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/emotion/list")
        return builder
    }

    override fun parseResponse(response: String?): EmotionBean? {
        return JSONUtils.fromJson(EmotionBean::class.java, response)
    }
}
