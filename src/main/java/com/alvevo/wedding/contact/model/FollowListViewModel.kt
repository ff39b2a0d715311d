/*
 * Backs a paged follow-list screen: refresh and loadMore fetch pages through FollowListService
 * with a cursor, and each result is merged into the base view model's list. The cursor starts at
 * "0", is reset on refresh and is replaced by the server's next value after each page. Follow and
 * cancel actions are delegated to the service, whose LiveData results are exposed unchanged.
 * markFollowed and markUnfollowed then patch one entry's relation status locally and republish the
 * whole list.
 */
package com.alvevo.wedding.contact.model

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.applyPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.friends.model.FriendListBean
import com.alvevo.wedding.user.model.RelationStatus

class FollowListViewModel(application: Application) : RlwViewModel<FriendInfoBean>(application) {
    private var service = FollowListService()

    private var hasMore = MutableLiveData<Boolean>()

    /**
     * Sent as the offset; "0" requests the first page.
     */
    private var nextCursor = "0"

    val cancelResult = service.cancelResult
    val followResult = service.followResult

    //query follow list
    private fun query(type: PageListType) {
        service.getFollowList(nextCursor) {
            handlePageResult(it, type)
        }
    }

    private fun extractMembers(bean: FriendListBean, type: PageListType): List<FriendInfoBean> {
        // Stores the server's cursor for the next loadMore. A null members list becomes an empty
        // page rather than an error.
        nextCursor = bean.next
        return bean.members?.toMutableList() ?: mutableListOf()
    }

    private fun handlePageResult(
        result: Either<Failure.FailureCodeMsg, FriendListBean>,
        type: PageListType
    ) {
        applyPageResult<FriendListBean, FriendInfoBean>(
            result,
            type,
            {
                nextCursor = it.next
                val list = extractMembers(it, type)
                when (type) {
                    PageListType.REFRESH -> setList(list)
                    // APPEND concatenates, so 10 existing entries plus 10 fetched gives 20. Any
                    // other type leaves the list untouched but still returns the page.
                    PageListType.APPEND -> setList(getList() + list)
                    else -> {

                    }

                }
                // The fetched page, not the merged list, is returned to applyPageResult.
                list

            },
            { it.more }

        )


    }

    fun markUnfollowed(uid: String) {
        val temp = mutableListOf<FriendInfoBean>()
        getList().forEach { info ->
            if (TextUtils.equals(info.uid, uid)) {
                // The entry is changed in place, so the same object held by the old list changes
                // too. Every entry is kept, and only the status differs.
                info.relation_status = RelationStatus.Reverse.ordinal
            }
            temp.add(info)
        }
        setList(temp)
        // Keeps the previous hasMore, or false when no state has been published yet, and posts the
        // whole list again with type REFRESH.
        val hasMore = getStateLiveData().value?.hasMore ?: false
        getStateLiveData().value = PageList(getList(), hasMore, PageListType.REFRESH)
    }

    fun markFollowed(uid: String) {
        val temp = mutableListOf<FriendInfoBean>()
        getList().forEach { info ->
            if (TextUtils.equals(info.uid, uid)) {
                info.relation_status = RelationStatus.None.ordinal
            }
            temp.add(info)
        }
        setList(temp)
        val hasMore = getStateLiveData().value?.hasMore ?: false
        getStateLiveData().value = PageList(getList(), hasMore, PageListType.REFRESH)
    }


    /**
     * Resetting the cursor before querying makes every refresh start from the first page.
     */
    override fun refresh() {
        nextCursor = "0"
        query(PageListType.REFRESH)
    }

    override fun loadMore() {
        query(PageListType.APPEND)
    }


    fun cancelFollow(uid: String) {
        service.cancelFollow(uid)
    }

    fun follow(uid: String) {
        service.follow(uid)
    }

}
