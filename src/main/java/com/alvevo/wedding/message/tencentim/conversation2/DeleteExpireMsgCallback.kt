/*
 * One instance per conversation in a batch of expired-message deletions. All instances share one
 * counter and one continuation, and the callback that brings the counter to zero resumes the
 * suspended caller.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.tencent.imsdk.v2.V2TIMCallback
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class DeleteExpireMsgCallback(
    private val conversationId: String,
    private val pendingCount: Ref.IntRef,
    private val continuation: CancellableContinuation<Boolean>
) : V2TIMCallback {
    override fun onSuccess() {
        LogManager.getInstance().log("WDConversationManager", "delete expire $conversationId msg success")
        pendingCount.element--
        // resume once the last pending deletion has finished
        if (pendingCount.element == 0) {
            continuation.resume(true)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogManager.getInstance().log("WDConversationManager", "delete expire $conversationId msg failed, code:$errorCode, msg:$errorMsg")
        // Only the last deletion to finish decides the result: an earlier failure is logged here
        // but resumes nothing.
        pendingCount.element--
        if (pendingCount.element == 0) {
            continuation.resume(false)
        }
    }
}
