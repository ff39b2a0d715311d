/*
 * Builds an HTTPS request to the gateway's link_contributions endpoint with a Gson JSON body made
 * from the params map. Unlike the contribution request, the reply is handed back as the raw string
 * for the caller to interpret.
 */
package com.alvevo.wedding.contribution.request

import android.net.Uri

import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import org.json.JSONException

class GetLinkContributionsRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https");
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/live/link_contributions")
        return builder
    }

    /**
     * Values of any type are serialized by their runtime type, so an Int 5 is sent as the JSON
     * number 5 and not as "5".
     */
    override fun buildRequestBody(jsonResult: String?): String {
        return Gson().toJson(params)
    }

    @Throws(JSONException::class)
    override fun parseResponse(str: String?): String? {
        // The body is returned unchanged, and null stays null.
        return str
    }
}
