/*
 * Builds the STS token URL from the caller's params and parses the reply into an STSTokenBean;
 * UploadService fills params with a single type entry.
 */
package com.alvevo.wedding.upload

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.lib_tencent_cos.STSTokenBean

/**
 * The upload token of one STS type (avatar, feed, ...), named by type in the query string.
 */
class GetSTSTokenRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/upload/sts_token")
        // For example, {type=3} gives ?type=3.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    /**
     * Anything other than an STSTokenBean here makes UploadService answer with a Left failure.
     */
    override fun parseResponse(response: String?): STSTokenBean? {
        return JSONUtils.fromJson(STSTokenBean::class.java, response)
    }
}
