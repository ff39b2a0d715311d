/*
 * Handles a failed link reject and writes its log line through LogManager rather than LivingLog. A
 * FailureCodeMsg writes its code and message and shows the message as a toast. Any other failure
 * writes its string form and shows the generic network retry-later string.
 */
package com.alvevo.wedding.watch

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.manager.LogManager
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

internal object ShowRejectFailure : (Failure) -> Unit {
    override fun invoke(failure: Failure) { showRejectFailure(failure) }

    private inline fun showRejectFailure(failure: Failure) {
        if (failure is Failure.FailureCodeMsg) {
            LogManager.getInstance().writeLog(
                "LinkWatchManager",
                "---observableLinkReject--- errcode:" + failure.code + ",errmsg:" + failure.message
            )
            ToastUtils.showToast(AppEnv.getContext(), failure.message)
        } else {
            LogManager.getInstance().writeLog("LinkWatchManager", "---observableLinkReject--- errmsg:$failure")
            ToastUtils.showToast(
                AppEnv.getContext(),
                StringUtils.getString(R.string.network_request_failure_later_retry)
            )
        }
    }
}
