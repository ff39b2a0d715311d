/*
 * Handles a failed link mute request by logging the failure under the LinkWatchManager tag and
 * showing a toast.
 */
package com.alvevo.wedding.live

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.ralratra.laiyu.R

object LinkDisconnectHandler : (Failure) -> Unit {

    override fun invoke(failure: Failure) {
        // A coded failure has its code and message logged, and that server message is shown as is.
        // Any other failure is logged through its string form, and the user sees a generic "retry
        // later" text instead.
        when (failure) {
            is Failure.FailureCodeMsg -> {
                LivingLog.error(
                    "LinkWatchManager",
                    "---observableLinkDisconnect--- errcode:" + failure.code + ",errmsg:" + failure.message
                )
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    failure.message
                )
            }
            else -> {
                LivingLog.error("LinkWatchManager", "---observableLinkDisconnect--- errmsg:$failure")
                ToastUtils.showToast(
                    AppEnv.getContext(),
                    StringUtils.getString(R.string.network_request_failure_later_retry)
                )
            }
        }
    }
}
