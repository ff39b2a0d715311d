/*
 * Callback for a failed live-share request: calling it shows the failure's message as a toast
 * through the application context.
 */
package com.alvevo.wedding.yule.live.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils

/**
 * 直播分享接口失败提示
 */
class DoLiveShareFailureToast : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        showFailureToast(failure)
    }

    private fun showFailureToast(it: Failure.FailureCodeMsg) {
        ToastUtils.showToast(AppEnv.appContext, it.message)
    }
}
