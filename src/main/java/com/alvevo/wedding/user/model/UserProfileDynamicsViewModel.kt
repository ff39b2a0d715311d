/*
 * Pages a user's feed list from UserDynamicService using a cursor. Call setUid before refresh or
 * loadMore, because uid is sent with every request. refresh resets the cursor to "0" and replaces
 * the list, while loadMore sends the stored cursor and appends to the list. Both route responses
 * through onPageResult, which stores the next cursor and lets processPageResult publish the page
 * and the `more` flag. prependFeed adds one item at the top locally, without any request.
 */
package com.alvevo.wedding.user.model

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.processPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.FeedsBean

class UserProfileDynamicsViewModel(application: Application) :
        RlwViewModel<FeedBean>(application) {

    private val dynamicService = UserDynamicService()

    /**
     * Stays null until setUid is called, and is passed on unchanged.
     */
    private var uid: String? = null

    fun setUid(uid: String?) {
        this.uid = uid
    }

    /**
     * Cursor for the next request; "0" is what refresh sends for the first page.
     */
    private var nextCursor: String = "0"

    /**
     * Returns an empty list when feeds is null, so the list is cleared on refresh or left as it
     * was on append.
     */
    private fun parseFeeds(bean: FeedsBean, type: PageListType): MutableList<FeedBean> {
        nextCursor = bean.next
        return bean.feeds?.toMutableList() ?: mutableListOf()
    }

    private fun onPageResult(either: Either<Failure, FeedsBean>, type: PageListType) {
        processPageResult(
                either, type,
                { feedBeans ->
                    nextCursor = feedBeans.next
                    val newData = parseFeeds(feedBeans, type)
                    // Only REFRESH and APPEND change the items; any other type leaves them as they
                    // are, but newData is still returned.
                    when (type) {
                        PageListType.REFRESH -> updateItems(newData)
                        PageListType.APPEND -> {
                            updateItems(currentItems() + newData)
                        }
                        else -> {
                        }
                    }
                    newData
                },
                {
                    // The response's `more` flag becomes the page's hasMore.
                    it.more
                }
        )
    }

    /**
     * 加载更多
     * */
    override fun loadMore() {
        dynamicService.loadDynamic(uid, nextCursor) {
            onPageResult(it, PageListType.APPEND)
        }
    }

    /**
     * 刷新
     * */
    override fun refresh() {
        // Reset before the request so that refresh always fetches from the first page.
        nextCursor = "0"
        dynamicService.loadDynamic(uid, nextCursor) {
            onPageResult(it, PageListType.REFRESH)
        }
    }

    /**
     * 在列表最前面插入数据
     * */
    fun prependFeed(feedBean: FeedBean) {
        val feeds = mutableListOf<FeedBean>()
        feeds.add(feedBean)
        feeds.addAll(currentItems())

        updateItems(feeds)

        // Republishes as REFRESH so observers redraw the whole list; hasMore keeps its last value,
        // or false if nothing has been published yet.
        pageListData().value = PageList(currentItems(), pageListData().value?.hasMore() ?: false, PageListType.REFRESH)
    }
}
