/*
 * Loads the users kicked from one room page by page and sends un-kick requests. Paging uses a
 * cursor: refresh starts again at "0", and loadMore continues from the next value of the last page
 * received. Page requests and un-kick requests are dropped while liveId is null. Un-kick results
 * are not returned here; they arrive through the service's LiveData, which getUnkickResult
 * exposes.
 */
package com.alvevo.wedding.party.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.handlePageResult
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.alvevo.wedding.party.model.PartyBlackBean
import com.alvevo.wedding.party.model.PartyBlackService
import com.alvevo.wedding.user.model.UserItemBean

// 直播间已被踢用户列表ViewModel
class PartyKickedUsersViewModel(application: Application) : RlwViewModel<UserItemBean>(application) {
    // 黑名单服务
    private val blackService = PartyBlackService()
    /**
     * The cursor is overwritten from bean.next after each successful page, so it becomes null if
     * the response has no next value.
     */
    private var nextCursor: String? = "0"
    private val pageSize = "20"
    var liveId: String? = null

    // 解包页面数据
    private fun extractData(bean: PartyBlackBean, type: PageListType): List<UserItemBean> {
        nextCursor = bean.next
        // A null data field gives an empty list, so an empty page still replaces the list on
        // refresh.
        return bean.data ?: arrayListOf()
    }

    // 分页结果处理：刷新时替换列表，加载更多时追加
    private fun onPageResult(result: Either<Failure, PartyBlackBean>, type: PageListType) {
        handlePageResult(
            vm = this,
            result = result,
            pageListType = type,
            onSuccess = { bean ->
                nextCursor = bean.next
                val list = extractData(bean, type)
                when (type) {
                    PageListType.REFRESH -> updateDataList(list)
                    // APPEND builds a new list of the old rows followed by the new ones, for
                    // example 20 existing plus 20 received gives 40. Any other type leaves the
                    // list unchanged but still returns the page.
                    PageListType.APPEND -> updateDataList(getDataList() + list)
                    else -> {}
                }
                list
            },
            hasMore = { it.more }
        )
    }

    // 触发解除踢人操作
    fun unkickUser(uid: String) {
        // With no liveId the call is dropped, and no result is posted to the unkick LiveData.
        liveId?.let { blackService.updateBlackStatus(it, uid, 2) }
    }

    // 暴露解除踢人的结果
    fun getUnkickResult(): MutableLiveData<Either<Failure, String>> = blackService.getUnkickResult()

    override fun loadMore() {
        liveId?.let { blackService.requestBlackList(it, nextCursor, pageSize, onResult = { onPageResult(it, PageListType.APPEND) }) }
    }

    override fun refresh() {
        // The cursor is reset even when liveId is null and no request is sent.
        nextCursor = "0"
        liveId?.let { blackService.requestBlackList(it, "0", pageSize, onResult = { onPageResult(it, PageListType.REFRESH) }) }
    }
}
