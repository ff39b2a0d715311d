/*
 * Builds the https URI of the account character path on the gateway host, with no query
 * parameters. It parses the JSON body into a SelectCharacterBean, which UserTagSelectActivity
 * casts response.data to.
 */
package com.alvevo.wedding.user.request

import android.net.Uri
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.model.SelectCharacterBean

/**
 * The personality tags to pick from, with the signed-in user's own marked.
 */
class GetCharacterRequest : CommonHttpRequest() {

    override fun buildUri(): Uri.Builder {
        val builder = Uri.Builder()
        builder.scheme("https")
        builder.authority(HttpConstants.GATEWAY_HOST)
        builder.path("/xitang/v1/account/character")
        return builder
    }

    override fun parseResponse(response: String?): SelectCharacterBean? {
        return JSONUtils.fromJson(SelectCharacterBean::class.java, response)
    }
}
