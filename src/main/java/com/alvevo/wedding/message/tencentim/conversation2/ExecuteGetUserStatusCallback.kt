/*
 * Bridges an SDK user-status query to a suspended coroutine: each returned status is written into
 * StateCache, then the continuation resumes with true, or with false after logging the error.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ExecuteGetUserStatusCallback(private val continuation: CancellableContinuation<Boolean>) :
    V2TIMValueCallback<List<V2TIMUserStatus>> {

    override fun onSuccess(data: List<V2TIMUserStatus>?) {
        // A null list still resumes with true, with nothing cached.
        data?.forEach {
            StateCache.updateOnlineStatus(it.userID, it.statusType)
        }
        continuation.resume(true)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogManager.getInstance().log("WDConversationManager", "getUserStatus failed, code:$errorCode, desc:$errorMsg")
        continuation.resume(false)
    }
}
