/*
 * Handles a failed link disconnect with both a log line and a toast. When the failure is a
 * FailureCodeMsg, its code and message are logged and the message itself is shown. Every other
 * failure is logged by its string form and shows the generic network retry-later string.
 */
package com.alvevo.wedding.watch

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

internal object ShowDisconnectFailure : (Failure) -> Unit {
    override fun invoke(failure: Failure) { showDisconnectFailure(failure) }

    private inline fun showDisconnectFailure(failure: Failure) {
        if (failure is Failure.FailureCodeMsg) {
            LivingLog.error(
                "LinkWatchManager",
                "---observableLinkDisconnect--- errcode:" + failure.code + ",errmsg:" + failure.message
            )
            ToastUtils.showToast(AppEnv.getContext(), failure.message)
        } else {
            LivingLog.error("LinkWatchManager", "---observableLinkDisconnect--- errmsg:$failure")
            ToastUtils.showToast(
                AppEnv.getContext(),
                StringUtils.getString(R.string.network_request_failure_later_retry)
            )
        }
    }
}
