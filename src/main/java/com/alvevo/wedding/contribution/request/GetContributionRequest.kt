/*
 * Builds an HTTPS request to the gateway's contribution endpoint, sending the constructor's string
 * map as a Gson-serialized JSON body and decoding the reply into a ContributionBean. The three
 * overrides supply the URL, body and parsing hooks of CommonHttpRequest.
 */
package com.alvevo.wedding.contribution.request

import android.net.Uri

import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.contribution.model.ContributionBean
import org.json.JSONException

class GetContributionRequest(private val params: Map<String, String>) : CommonHttpRequest() {

    override fun createUriBuilder(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https");
        builder.authority(HttpConstants.gatewayHost)
        builder.path("/xitang/v1/live/contribution")
        return builder
    }

    /**
     * The body is the params map serialized as a JSON object, so mapOf("k" to "v") is sent as
     * {"k":"v"}.
     */
    override fun buildRequestBody(jsonResult: String?): String {
        return Gson().toJson(params)
    }

    @Throws(JSONException::class)
    override fun parseResponse(str: String?): ContributionBean? {
        // Gson maps JSON fields onto ContributionBean by name; a null response string yields null.
        return Gson().fromJson(str, ContributionBean::class.java)
    }
}
