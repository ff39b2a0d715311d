/*
 * Builds a request to the oauth path on HttpConstants.HOST over HTTPS, sends the constructor's
 * params serialized by Gson as the body, and maps the response JSON into a UserDetailBean.
 */
package com.alvevo.wedding.login.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.user.model.UserDetailBean
import org.json.JSONException

class LoginByAuthRequest(private val params: Map<String, Any?>) : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.HOST)
        builder.path("/xitang/v1/auth/oauth")
        return builder
    }

    /**
     * The body argument is not used; the request body comes only from params.
     */
    override fun getRequestBody(body: String?): String {
        return Gson().toJson(params)
    }

    @Throws(JSONException::class)
    override fun parseResponse(json: String?): UserDetailBean? {
        return Gson().fromJson(json, UserDetailBean::class.java)
    }
}
