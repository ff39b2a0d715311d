/*
 * Pages fan entries from FansListService, ten at a time, into the inherited RlwViewModel list, and
 * forwards follow-back and unfollow actions to the same service. refresh starts from cursor "0",
 * loadMore reuses the cursor stored from the last response, and the server's more flag alone
 * decides whether another page exists.
 */
package com.alvevo.wedding.contact.model

import android.app.Application

import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.friends.model.FriendListBean

class FansListViewModel(application: Application) : RlwViewModel<FriendInfoBean>(application) {
    private var fansListService = FansListService()

    private var nextCursor: String = "0"

    private var listener: FansListViewListener? = null

    override fun refresh() {
        nextCursor = "0"
        fansListService.getFansList(nextCursor) {
            pageOnResult(it, PageListType.REFRESH)
        }
    }

    override fun loadMore() {
        fansListService.getFansList(nextCursor) {
            pageOnResult(it, PageListType.APPEND)
        }
    }

    private fun parseList(bean: FriendListBean, type: PageListType): MutableList<FriendInfoBean> {
        // Stores the server's next cursor, which the following loadMore sends as the offset.
        nextCursor = bean.next
        return bean.members?.toMutableList() ?: mutableListOf()
    }

    private fun pageOnResult(result: Either<Failure.FailureCodeMsg, FriendListBean>, type: PageListType) {
        handlePageResult(result, type,
            { response ->
                nextCursor = response.next
                val list = parseList(response, type)
                when (type) {
                    PageListType.REFRESH -> {
                        setItems(list)
                    }
                    PageListType.APPEND -> {
                        // APPEND builds a new list of the current items plus the page, and REFRESH
                        // replaces everything. Any other type leaves the items untouched but still
                        // returns the page.
                        setItems(getItems().plus(list))
                    }
                    else -> {
                    }
                }
                list
            },
            {
                it.more
            }
        )
    }

    fun setListener(listener: FansListViewListener) {
        this.listener = listener
    }

    fun backStar(uid: String, onResult: (Boolean) -> Unit) {
        fansListService.backStar(uid, onResult)
    }

    fun cancelFollow(uid: String, onResult: (Boolean) -> Unit) {
        fansListService.cancel(uid, onResult)
    }
}
