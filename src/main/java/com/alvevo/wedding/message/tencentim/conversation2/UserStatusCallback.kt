/*
 * Passes the SDK's user-status list straight to the caller's callback, or null on error; uids
 * appears only in the error log.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback

class UserStatusCallback(
    private val callback: (List<V2TIMUserStatus>?) -> Unit,
    private val uids: List<String>
) : V2TIMValueCallback<List<V2TIMUserStatus>> {

    override fun onSuccess(data: List<V2TIMUserStatus>?) {
        callback(data)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        // Callers cannot tell an error from a successful null result, since both arrive as null.
        callback(null)
        LogManager.getInstance().log(
            "WDConversationManager",
            "getUserStatusWithCallback failed, uids:$uids, code:$errorCode, desc:$errorMsg"
        )
    }
}
