/*
 * Loads the data for a personal page and publishes each result through its own LiveData for
 * observers. Each load method starts one independent request, and nothing enforces an order among
 * them. Each result replaces the previous value of its LiveData. Failures are mostly dropped: a
 * failed balance or page-config request leaves the old value in place, while a failed user-detail
 * request falls back to a locally built detail. The banner LiveData belongs to the banner service
 * and is handed out by getActivityBanner.
 */
package com.alvevo.wedding.home.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.config.PageConfigService
import com.alvevo.wedding.home.model.ActivityBannerService
import com.alvevo.wedding.home.model.ActivityBannerSource
import com.alvevo.wedding.home.model.DailySignService
import com.alvevo.wedding.home.request.GetRelationInfoRequest
import com.alvevo.wedding.home.request.RelationInfoBean
import com.alvevo.wedding.live.model.LiveService
import com.alvevo.wedding.user.UserCompleteInfo
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.alvevo.wedding.user.model.UserDetailService
import com.alvevo.wedding.wallet.model.BalanceService
import com.alvevo.wedding.wallet.model.WalletBalanceBean
import com.alvevo.wedding.watch.bean.LiveBannerBean
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class MineViewModel : ViewModel() {

    /**
     * Set on every completed user-detail request, either from the server or from the local
     * fallback.
     */
    val userDetail = MutableLiveData<UserDetailBean>()

    val walletBalance = MutableLiveData<WalletBalanceBean>()

    val mineServer = MutableLiveData<MineServerBean>()



    /**
     * Only set when a response carries a RelationInfoBean; otherwise it keeps its prior value.
     */
    val relationInfo = MutableLiveData<RelationInfoBean>()

    private var userDetailService = UserDetailService()

    private var balanceService = BalanceService()

    private var pageConfigService = PageConfigService()


    private var dailySignService = DailySignService()

    private val activityBannerService: ActivityBannerService = ActivityBannerService()
    private val liveService = LiveService()
    private val userCompleteInfo = MutableLiveData<UserCompleteInfo>()

    /**
     * The failure branch is empty, so walletBalance keeps its last value on error, and a success
     * replaces it.
     */
    private fun handleBalanceResult(result: Either<Failure.FailureCodeMsg, WalletBalanceBean>) {
        result.either(
            {
            },
            {
                walletBalance.value = it
            })
    }

    fun loadActivityBanner() {
        // The source is sent as the enum constant's ordinal written as a decimal string, e.g.
        // ordinal 2 becomes "2", so reordering ActivityBannerSource changes the value sent.
        activityBannerService.fetchBanner(ActivityBannerSource.ACTIVITY_BANNER_SOURCE_MINE.ordinal.toString())
    }

    fun loadRelationInfo() {
        // Does nothing when no uid is available; otherwise the uid is sent as the identity
        // parameter.
        UserUtils.getUserUid()?.let {
            val request = GetRelationInfoRequest(HashMap<String, String>().apply {
                put("identity", it)
            })
            // Builds a new engine for each call, and the listener is attached before get() starts
            // the request.
            HttpEngineFactory.newEngine().apply {
                setRequest(request)
                setRequestListener(object : RequestListener {
                    override fun onResponse(request: IRequest?, response: IResponse) {
                        // Responses whose data is null or of another type are ignored.
                        if (response.data is RelationInfoBean) {
                            relationInfo.value = (response.data as RelationInfoBean)
                        }
                    }
                })
                get()
            }
        }
    }

    //获取钱包余额
    fun loadWalletBalance() {
        balanceService.getMyBalance { handleBalanceResult(it) }
    }


    fun loadUserDetail() {
        // The uid is passed on even when it is null, unlike in loadRelationInfo.
        userDetailService.getUserDetail(UserUtils.getUserUid()) {
            it.either(
                {
                    // On failure, publish a detail built by UserManager so the page still has user
                    // data.
                    userDetail.value = UserManager.instance.createCurrentUserDetail()
                },
                {
                    userDetail.value = it
                })
        }
    }


    fun loadPageConfig() {
        // Requests the config named personal_center; failures leave mineServer unchanged.
        pageConfigService.getPageInfo("personal_center") {
            it.either(
                {
                },
                {
                    // A fresh bean is built on each success, so an item missing from this response
                    // comes out null rather than keeping its old value.
                    val mineServerBean = MineServerBean()
                    // Items are matched by en_name. A null url_list yields a bean with all three
                    // slots null, and a repeated en_name keeps the last match.
                    it.url_list?.forEach { urlItemBean ->
                        if (TextUtils.equals("share_invite", urlItemBean.en_name)) {
                            mineServerBean.invite = urlItemBean
                        } else if (TextUtils.equals("invite_manager", urlItemBean.en_name)) {
                            mineServerBean.renmai = urlItemBean
                        } else if (TextUtils.equals("task_center", urlItemBean.en_name)) {
                            mineServerBean.task = urlItemBean
                        }

                    }
                    mineServer.value = mineServerBean
                })
        }
    }

    //我的页面banner
    fun getActivityBanner(): MutableLiveData<LiveBannerBean?> {
        // Returns the service's LiveData itself, so observers see the updates triggered by
        // loadActivityBanner.
        return activityBannerService.getBannerData()
    }

}
