/*
 * Feeds a paged list of blind date records: refresh starts again from cursor "0" and replaces the
 * list, while loadMore continues from the cursor returned by the previous page and appends. Each
 * result goes through dispatchPageResult with a mapper that updates the cursor and the list, and a
 * function that reports whether more pages exist.
 */
package com.alvevo.wedding.message.model

import android.app.Application
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.dispatchPageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.message.MsgUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class BlindDateHistoryViewModel(application: Application) : RlwViewModel<BlindDateRecordBean>(application) {
    /**
     * Cursor for the next request, reset by refresh and overwritten by each successful page in
     * parseRecords.
     */
    private var nextCursor = "0"

    private val historyService = BlindDateHistoryService()
    public override fun loadMore() {
        historyService.loadHistory(nextCursor) { handlePageResult(it, PageListType.APPEND) }
    }

    public override fun refresh() {
        nextCursor = "0"
        historyService.loadHistory(nextCursor) { handlePageResult(it, PageListType.REFRESH) }
    }

    private fun handlePageResult(
        either: Either<Failure.FailureCodeMsg, BlindDateRecordListBean>,
        type: PageListType
    ) {
        dispatchPageResult(this, either, type, {
            val list = parseRecords(it, type)
            when(type){
                PageListType.REFRESH -> {
                    // A refresh also marks the C2C conversation with MsgUtil.specialUid362 as
                    // read; success and error of that call are both ignored.
                    markMessageAsRead(MsgUtil.specialUid362)
                    setDataList(list)
                }
                PageListType.APPEND -> {
                    // Example: 10 records shown plus a page of 10 gives a list of 20.
                    setDataList(getDataList() + list)
                }
                else -> {
                }
            }
            list
        }, {
            it.more
        })
    }

    private fun parseRecords(
        bean: BlindDateRecordListBean,
        type: PageListType
    ): List<BlindDateRecordBean> {
        nextCursor = bean.next
        // A null data array yields an empty page rather than a failure.
        return bean.data?.toList() ?: ArrayList()
    }

    private fun markMessageAsRead(userId:String){
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }
}
