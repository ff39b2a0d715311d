/*
 * Pages through the party feed with a server cursor. refresh requests from cursor "0" and loadMore
 * from the last saved cursor, both through request, which posts a PartyFeedsRequest and hands the
 * result to handlePageResult. The mapping lambda stores the response's next cursor before
 * returning its feeds, and the response's more flag decides whether further pages exist.
 */
package com.alvevo.wedding.party.viewmodel

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.home.request.PartyFeedsRequest
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean
import com.zenredex.lib.net.HttpEngineFactory

/**
 * 派对列表：按 next 游标分页拉取派对、banner 与小 banner
 */
class PartyListViewModel(application: Application) : RlwViewModel<FeedBean>(application) {

    /**
     * The cursor for the next loadMore; updated only by a successful response.
     */
    private var next = "0"

    override fun refresh() {
        request("0", PageListType.REFRESH)
    }

    override fun loadMore() {
        request(next, PageListType.APPEND)
    }

    private fun request(cursor: String, type: PageListType) {
        // A new engine is made for every request.
        val engine = HttpEngineFactory.create()
        engine.setRequest(PartyFeedsRequest(mapOf("type" to FeedType.FEED_TYPE_PARTY.value, "next" to cursor)))
        engine.setRequestListener { _, response ->
            val data = response.data
            // Any data that isn't a FeedsBean, including null, becomes a Left built from the
            // response.
            val result = if (data is FeedsBean) Either.Right(data) else Either.Left(response.toFailureCodeMsg())
            handlePageResult(result, type, { bean ->
                next = bean.next
                bean.feeds ?: emptyList()
            }, { it.more })
        }
        engine.postJson()
    }
}
