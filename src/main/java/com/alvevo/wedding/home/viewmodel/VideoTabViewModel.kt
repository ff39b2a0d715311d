/*
 * Pages a feed of FeedBean items for one tab from RecommendService, 20 per request, and passes
 * each result to dispatchPageResult. refresh restarts from cursor "0", while loadMore sends the
 * cursor returned by the last response. preloadIfNeeded calls loadMore when the shown position
 * nears the end of the loaded list. The response handler sets nextCursor, hasMore, loadedCount and
 * isPreloading, and preloadIfNeeded reads them, so no preload can start until a response has set
 * hasMore.
 */
package com.alvevo.wedding.home.viewmodel

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.dispatchPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.PageParamsAny
import com.alvevo.wedding.home.model.RecommendService
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedTab
import com.alvevo.wedding.live.model.FeedsBean

class VideoTabViewModel(application: Application) : RlwViewModel<FeedBean>(application) {

    /**
     * This cursor is sent by the next loadMore. refresh resets it to "0", and each response
     * replaces it with its next value.
     */
    var nextCursor: String = "0"
    private var hasMore: Boolean = false
    private val recommendService = RecommendService()
    private var tabType = FeedTab.FEED_TAB_1V1.ordinal
    private var loadedCount: Int = 0
    private val preloadThreshold = 3
    /**
     * preloadIfNeeded sets this when it starts a load, and every response clears it. This stops
     * preloadIfNeeded from starting a second load while one is pending.
     */
    private var isPreloading: Boolean = false

    override fun refresh() {
        nextCursor = "0"
        loadedCount = 0
        hasMore = false
        val params = PageParamsAny("0", 20).apply {
            this.map["tab"] = tabType
        }
        recommendService.run(params) { handlePageResult(it, PageListType.REFRESH) }
    }

    override fun loadMore() {
        val params = PageParamsAny(nextCursor, 20).apply {
            this.map["tab"] = tabType
        }
        recommendService.run(params) { handlePageResult(it, PageListType.APPEND) }
    }

    /**
     * Success and failure both reach this handler, so the preload flag is cleared before
     * dispatching either way.
     */
    private fun handlePageResult(either: Either<Failure, FeedsBean>, type: PageListType) {
        isPreloading = false
        dispatchPageResult(
            this,
            either,
            type,
            parse = { bean ->
                nextCursor = bean.next
                hasMore = bean.more
                parseFeeds(bean, type)
            },
            hasMore = {
                it.more
            }
        )
    }

    /**
     * A refresh replaces the held list and an append extends it. Either way, the new total is
     * stored in loadedCount for the preload check. Only this page's feeds are returned, as an
     * empty list when feeds is null.
     */
    private fun parseFeeds(bean: FeedsBean, type: PageListType): List<FeedBean> {
        nextCursor = bean.next
        val newFeeds = bean.feeds?.toMutableList() ?: mutableListOf()
        when (type) {
            PageListType.REFRESH -> updateItems(newFeeds)
            PageListType.APPEND -> updateItems(currentItems() + newFeeds)
            else -> {}
        }
        loadedCount = currentItems().size
        return newFeeds
    }

    fun preloadIfNeeded(position: Int) {
        val canPreload = hasMore && !isPreloading
        // With a threshold of 3 and 20 items loaded, the load starts only at position 18 or 19
        // (greater than 17). With 3 or fewer items loaded, no preload ever starts.
        if (canPreload && position > 0 && loadedCount > preloadThreshold && position > loadedCount - preloadThreshold) {
            isPreloading = true
            loadMore()
        }
    }

    fun getItemCount(): Int = currentItems().size
}
