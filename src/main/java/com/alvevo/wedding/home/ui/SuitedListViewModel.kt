/*
 * Loads the suited feed page by page for the related screen. refresh restarts from offset "0",
 * loadMore goes on from the offset the last page returned, and each page is shaped before it
 * reaches the list.
 */
package com.alvevo.wedding.home.ui

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.applyPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.home.model.RelateEmptyFeedBean
import com.alvevo.wedding.home.model.RelatedService
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedType
import com.alvevo.wedding.live.model.FeedsBean

class SuitedListViewModel(application: Application) : RlwViewModel<FeedBean>(application) {

    private val relatedService = RelatedService()
    /**
     * The cursor comes from the server's next field; if loadMore runs before any page has arrived,
     * it also starts from "0".
     */
    private var nextOffset = "0"

    override fun refresh() {
        nextOffset = "0"
        relatedService.getRelatedFeeds("0") { onPageResult(it, PageListType.REFRESH) }
    }

    override fun loadMore() {
        relatedService.getRelatedFeeds(nextOffset) { onPageResult(it, PageListType.APPEND) }
    }

    /**
     * An empty first page becomes the suit-empty row; the last page ends with RelateEmptyFeedBean.
     */
    private fun onPageResult(result: Either<Failure.FailureCodeMsg, FeedsBean>, type: PageListType) {
        applyPageResult(result, type, {
            nextOffset = it.next
            val list = ArrayList<FeedBean>(it.feeds ?: listOf())
            // Only a refresh gets the suit-empty row. An empty appended page with more false gets
            // the end row instead.
            if (type == PageListType.REFRESH && list.isEmpty()) {
                list.add(FeedBean(FeedType.FEED_TYPE_SUIT_EMPTY.value))
            } else if (!it.more) {
                list.add(RelateEmptyFeedBean())
            }
            list
        }) { it.more }
    }
}
