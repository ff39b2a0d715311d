/*
 * Fetches a page of the live feed with a POSTed JSON request and parses it into a FeedsBean
 * holding a single feed type, chosen by isYule.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.parseFeeds
import com.alvevo.wedding.live.request.LiveRequest
import com.zenredex.lib.net.HttpEngineFactory

/**
 * The rooms open now, as a feed page of live (or yule) items; params carry the tab, offset and
 * count.
 */
class FeedsService {

    fun getFeeds(isYule: Boolean, params: Map<String, String>, onResult: (Either<Failure, FeedsBean>) -> Unit) {
        val type = if (isYule) FeedType.FEED_TYPE_YULE.value else FeedType.FEED_TYPE_LIVE.value
        val engine = HttpEngineFactory.create()
        engine.setRequest(LiveRequest("/xitang/v1/feeds/live", params))
        engine.setRequestListener { _, response ->
            val feeds = if (response.code == 200) parseFeeds(response.data as? String, listOf(type)) else null
            if (feeds != null) {
                onResult(Either.Right(feeds))
            } else {
                onResult(Either.Left(response.toFailureCodeMsg()))
            }
        }
        engine.postJson()
    }
}
