/*
 * Handles a failed live-info request by logging it and showing a toast. A Failure.FailureCodeMsg
 * logs its code and message and shows that message, while any other Failure is logged through its
 * string form and shows the generic network-retry string resource.
 */
package com.alvevo.wedding.watch.ui

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

internal object LiveInfoFailureHandler : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        when (failure) {
            is Failure.FailureCodeMsg -> {
                LivingLog.error(
                    "WatchDetailItemFragment",
                    "---subscribeGetLiveInfo--- errcode:${failure.code},errmsg:${failure.message}"
                )
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }
            else -> {
                LivingLog.error("WatchDetailItemFragment", "---subscribeGetLiveInfo--- errmsg:$failure")
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    StringUtils.getString(R.string.network_request_failure_later_retry)
                )
            }
        }
    }
}
