/*
 * Backs a paged friend list on top of RlwViewModel. refresh fetches from offset "0" and replaces
 * the list, while loadMore fetches from the saved cursor and appends. Both route the service
 * callback through handlePageResult, which saves the bean's next value as the cursor, submits the
 * members, and passes { it.more } as the last argument to handleResult. unfollow goes to the same
 * service instance, whose cancelResult is exposed directly so observers see each outcome.
 */
package com.alvevo.wedding.friends.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handleResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils

class FriendListViewModel(application: Application) : RlwViewModel<FriendInfoBean>(application) {
    private val service = FriendListService()
    
    val refreshState = MutableLiveData<Boolean>()
    private val uidSet = HashSet<String>()
    val cancelResult = service.cancelResult
    private val doneSignal = MutableLiveData<Boolean>()

    private var myUid: String = UserUtils.getUid()

    /**
     * Cursor for the next loadMore. refresh resets it to "0", and each successful page overwrites
     * it.
     */
    private var nextOffset: String = "0"

    private fun mapMembers(bean: FriendListBean, type: PageListType): List<FriendInfoBean> {
        nextOffset = bean.next
        // A null members array becomes an empty list.
        return bean.members?.toList() ?: arrayListOf()
    }

    private fun handlePageResult(
        either: Either<Failure.FailureCodeMsg, FriendListBean>,
        type: PageListType
    ) {
        handleResult(either, type, {
            nextOffset = it.next
            val list = mapMembers(it, type)
            when (type) {
                PageListType.REFRESH -> updateList(list, true)
                PageListType.APPEND -> {
                    updateList(list, false)
                    currentList()
                }
                else -> {}
            }
            // The lambda returns only the page just fetched, not the merged list.
            list
        }) { it.more }
    }

    fun refreshFromCache() {
        // Resubmits the items already held, without any network call.
        updateList(currentList(), true)
        doneSignal.postValue(true)
    }

    /**
     * A null list is ignored. On append, the current items and the new page are concatenated into
     * a new list, so ten shown plus ten fetched submits twenty.
     */
    private fun updateList(list: List<FriendInfoBean>?, isRefresh: Boolean) {
        list?.also {
            if (isRefresh) {
                submitList(it)
            } else {
                //append更多
                submitList(currentList() + list)
            }
        }
    }

    override fun loadMore() {
        service.getFriendList(nextOffset) { either -> handlePageResult(either, PageListType.APPEND) }
    }

    override fun refresh() {
        nextOffset = "0"
        service.getFriendList("0") { either -> handlePageResult(either, PageListType.REFRESH) }
    }

    fun unfollow(uid: String) {
        service.cancelFollow(listOf(uid))
    }

}
