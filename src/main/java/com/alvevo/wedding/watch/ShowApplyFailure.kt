/*
 * Handles a failed link apply by logging it under the LinkWatchManager tag and showing a toast. A
 * FailureCodeMsg logs its code and message and shows that message as the toast. Any other failure
 * logs its string form and shows the generic retry-later network string.
 */
package com.alvevo.wedding.watch

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

internal object ShowApplyFailure : (Failure) -> Unit {
    override fun invoke(failure: Failure) { showApplyFailure(failure) }

    private inline fun showApplyFailure(failure: Failure) {
        if (failure is Failure.FailureCodeMsg) {
            LivingLog.error(
                "LinkWatchManager",
                "---observableLinkApply--- errcode:" + failure.code + ",errmsg:" + failure.message
            )
            ToastUtils.showToast(AppEnv.getContext(), failure.message)
        } else {
            LivingLog.error("LinkWatchManager", "---observableLinkApply--- errmsg:$failure")
            ToastUtils.showToast(
                AppEnv.getContext(),
                StringUtils.getString(R.string.network_request_failure_later_retry)
            )
        }
    }
}
