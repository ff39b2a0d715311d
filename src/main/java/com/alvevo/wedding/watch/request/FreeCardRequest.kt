/*
 * Builds the gateway address for the free link card count and reads the count field from the
 * answer.
 */
package com.alvevo.wedding.watch.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONObject

/**
 * The viewer's number of free link cards: the answer's "count".
 */
class FreeCardRequest : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/live/free_card")
        return builder
    }

    override fun parseResponse(json: String?): Int {
        // A null body parses as an empty object and a missing count gives 0; a body that is not
        // JSON makes JSONObject throw.
        return JSONObject(json ?: "{}").optInt("count")
    }
}
