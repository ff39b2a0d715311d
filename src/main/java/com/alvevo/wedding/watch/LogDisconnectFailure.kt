/*
 * Logs a link-disconnect failure under the LinkWatchManager tag without showing anything. A
 * FailureCodeMsg is logged with its code and message, and any other failure by its string form.
 */
package com.alvevo.wedding.watch

import com.bralefen.kotlin.Failure
import com.bralefen.utils.LivingLog

internal object LogDisconnectFailure : (Failure) -> Unit {
    override fun invoke(failure: Failure) { logDisconnectFailure(failure) }

    private inline fun logDisconnectFailure(failure: Failure) {
        if (failure is Failure.FailureCodeMsg) {
            LivingLog.error(
                "LinkWatchManager",
                "---observableLinkDisconnect--- errcode:" + failure.code + ",errmsg:" + failure.message
            )
        } else {
            LivingLog.error("LinkWatchManager", "---observableLinkDisconnect--- errmsg:$failure")
        }
    }
}
