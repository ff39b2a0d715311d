/*
 * Pages through the list of blocked users for an RlwViewModel feed, and passes unblock calls to a
 * BlockService it owns. refresh starts again at cursor "0" and replaces the list, while loadMore
 * sends the stored cursor and appends. Each page result updates that cursor from the response's
 * next field before the list is submitted. Unblock outcomes come back through the service's
 * unblock LiveData.
 */
package com.alvevo.wedding.setting.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.applyPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

class BlackListViewModel(application: Application) : RlwViewModel<BlockedUserInfoBean>(application) {

    /**
     * Cursor for the next page; it is set from each successful response's next value and reset to
     * "0" on refresh.
     */
    private var nextCursor = "0"
    private val blockService = BlockService()


    override fun refresh() {
        nextCursor = "0"
        this.blockService.getBlocked("0") {
            this.handlePageResult(it, PageListType.REFRESH)
        }
    }

    override fun loadMore() {
        this.blockService.getBlocked(this.nextCursor) {
            this.handlePageResult(it, PageListType.APPEND)
        }
    }

    private fun handlePageResult(
        it: Either<Failure.FailureCodeMsg, BlockedBean>,
        type: PageListType
    ) {
        applyPageResult(it, type, {
            this.nextCursor = it.next
            val list = this.parseBlockedUsers(it, type)
            when (type) {
                PageListType.REFRESH -> {
                    this.submitList(list)
                }
                PageListType.APPEND -> {
                    // Adds the new page after the pages already held instead of replacing them, so
                    // repeated loadMore calls build up the full list.
                    this.submitList(this.pages + list)
                }
                else -> {
                }
            }
            list
        }) { it.more }
    }

    private fun parseBlockedUsers(bean: BlockedBean, type: PageListType): List<BlockedUserInfoBean> {
        this.nextCursor = bean.next
        return bean.data?.toMutableList() ?: ArrayList()
    }

    fun unblockUser(uid: String) {
        this.blockService.unblockUser(uid)
    }

    fun getUnblockResult(): MutableLiveData<Either<Failure.FailureCodeMsg, String>> {
        return this.blockService.getUnblockResult()
    }
}
