/*
 * Requests the guide_msg path on the oneVsOneHost host over HTTPS, carrying every entry of params
 * as a query parameter and leaving response handling to the base class.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class PayMessageGuideRequest(private val params: Map<String, String>) : CommonHttpRequest() {
    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/guide_msg")
        // Keys and values are URL-encoded by Uri.Builder.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }
}
