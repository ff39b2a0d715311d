/*
 * Backs a paged user list with a single recommendation request. refresh triggers the request and
 * loadMore does nothing. A success fills pageListData as a REFRESH page and may update
 * textLiveData. A failure shows a toast and posts a REFRESH PageFailure.
 */
package com.alvevo.wedding.message.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.bralefen.baseui.feed.rlw.PageFailure
import com.bralefen.baseui.feed.rlw.PageList
import com.bralefen.baseui.feed.rlw.PageListType
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.env.AppEnv
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.message.request.UserRecommendRequest
import com.alvevo.wedding.user.model.UserItemBean
import com.zenredex.lib.net.HttpEngineFactory

class UserRecommendViewModel(application: Application) : RlwViewModel<UserItemBean>(application) {

    override fun refresh() {
        loadRecommendUsers()
    }

    /**
     * Recommendations arrive in one request, so there is nothing further to page.
     */
    override fun loadMore() {
        //do nothing
    }

    private fun loadRecommendUsers() {
        val req = UserRecommendRequest()
        val engine = HttpEngineFactory.create()
        engine.setRequest(req)
        engine.setRequestListener { _, resp ->
            LivingLog.log("",
                "---getFeeds---httpCode:${resp.code},httpData:${resp.data}")
            val data = resp.data
            // Both checks must pass; a 200 carrying any other payload falls into the failure
            // branch.
            if (resp.code == 200 && data is RecommendUserBean) {
                pageListData().value = PageList(data.user, false, PageListType.REFRESH)
                // Empty text is skipped, so observers keep the previous value.
                if (!TextUtils.isEmpty(data.text)) {
                    textLiveData.value = data.text
                }
            } else {
                val msg = resp.toFailureCodeMsg()
                ToastUtils.show(AppEnv.getContext(), msg.message)
                // The failure is tagged REFRESH to match the only request this model makes.
                pageFailureData().value = PageFailure(PageListType.REFRESH, msg)
            }
        }
        engine.get()
    }

    val textLiveData: MutableLiveData<String> = MutableLiveData()
}
