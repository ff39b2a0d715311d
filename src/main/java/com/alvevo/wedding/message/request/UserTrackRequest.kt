/*
 * Calls the message track path on oneVsOneHost over HTTPS, passing every params entry as a query
 * parameter, with no body or custom parsing.
 */
package com.alvevo.wedding.message.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest

class UserTrackRequest(private val params: Map<String, String>): CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.oneVsOneHost)
        builder.path("/platform/v1/message/track")
        // The values must already be strings, because appendQueryParameter takes only String.
        for ((key, value) in params) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }
}
