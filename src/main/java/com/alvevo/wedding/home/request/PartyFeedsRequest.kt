/*
 * Requests party feeds from the gateway, giving the constructor map as a JSON string and having
 * parseFeeds decode the reply with the party, banner and mini banner feed types.
 */
package com.alvevo.wedding.home.request

import android.net.Uri
import com.google.gson.Gson
import com.bralefen.constants.HttpConstants
import com.bralefen.request.CommonHttpRequest
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds

class PartyFeedsRequest(private val params: Map<String, Any>) : CommonHttpRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return Uri.Builder().apply {
            scheme("https")
            authority(HttpConstants.gatewayHost)
            path("/xitang/v1/feeds")
        }
    }

    /**
     * The map holds Any values, so Gson writes numbers and nested maps as their own JSON types,
     * not as strings.
     */
    override fun encodeParams(params: String?): String {
        return Gson().toJson(this.params)
    }

    override fun parseBody(body: String?): FeedsBean? {
        return parseFeeds(body, arrayListOf(FeedType.FEED_TYPE_PARTY.value,
                FeedType.FEED_TYPE_BANNER.value, FeedType.FEED_TYPE_MINI_BANNER.value))
    }
}
