/*
 * Pages the dynamic feed. A refresh without topicId first loads the topics and then the first
 * dynamics page, and it puts a topic row on top when any topic came back. nextCursor is shared by
 * refresh and loadMore and is updated from each page's next value. Every page is also written to
 * the list here through updateList.
 */
package com.alvevo.wedding.home.viewmodel

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.dynamic.model.DynamicService
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedsBean
import com.alvevo.wedding.live.model.TopicFeedBean
import com.alvevo.wedding.live.model.TopicInfoBean

/**
 * The dynamic feed, newest first, with the row of topics on top; with topicId only the dynamics
 * of that topic and no topic row.
 */
class DynamicViewModel(application: Application) : RlwViewModel<FeedBean?>(application) {

    var topicId: String? = null
    private val service = DynamicService()
    private var nextCursor = "0"

    override fun refresh() {
        nextCursor = "0"
        if (topicId != null) {
            service.loadDynamics(nextCursor, topicId) { onPageResult(it, PageListType.REFRESH, null) }
            return
        }
        // The dynamics are requested only after the topics answer, so a failed or empty topic load
        // just leaves the row out and the page still loads.
        service.loadTopics { topics ->
            val topicRow = topics.either({ null }, { list ->
                if (list.isEmpty()) null else TopicFeedBean(TopicInfoBean(list))
            }) as? FeedBean
            service.loadDynamics(nextCursor, null) { onPageResult(it, PageListType.REFRESH, topicRow) }
        }
    }

    override fun loadMore() {
        service.loadDynamics(nextCursor, topicId) { onPageResult(it, PageListType.APPEND, null) }
    }

    private fun onPageResult(result: Either<Failure, FeedsBean>, type: PageListType, topicRow: FeedBean?) {
        handlePageResult(result, type, { bean ->
            nextCursor = bean.next
            val page = ArrayList<FeedBean?>()
            topicRow?.let { page.add(it) }
            page.addAll(bean.feeds.orEmpty())
            when (type) {
                PageListType.REFRESH -> updateList(page)
                // An append joins the current list and the new page; for example, 20 shown items
                // and 10 new ones give 30.
                PageListType.APPEND -> updateList(currentList() + page)
            }
            page
        }, { it.more })
    }

}
