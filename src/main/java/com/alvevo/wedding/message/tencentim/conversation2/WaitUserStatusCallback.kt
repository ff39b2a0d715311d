/*
 * Applies a batch of user online statuses from the SDK: each status is cached in StateCache and
 * copied onto the matching conversation in WDConversationManager.conversationMap, then a single
 * ConversationChangeEvent is posted on the event bus. Errors are only logged.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.EventBusManager
import com.bralefen.manager.LogManager
import com.alvevo.wedding.dispatch.model.ConversationChangeEvent
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback

internal class WaitUserStatusCallback(
    private val pendingUsers: List<String>,
    private val label: String
) : V2TIMValueCallback<List<V2TIMUserStatus>> {

    override fun onSuccess(data: List<V2TIMUserStatus>?) {
        // A null result ends here without posting an event.
        data ?: return
        var conversationChanged = false
        data.forEach { status ->
            StateCache.updateOnlineStatus(status.userID, status.statusType)
            // A conversation keyed by this user ID also takes the status as its onlineStatus. Unknown
            // users are only cached.
            val info = WDConversationManager.conversationMap[status.userID]
            if (info != null) {
                info.onlineStatus = status.statusType
            }
            // The flag is set for every status, not only for matched conversations, so any
            // non-empty list posts the event and an empty list posts none.
            conversationChanged = true
        }
        if (conversationChanged) {
            EventBusManager.getInstance().getBus().post(ConversationChangeEvent())
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogManager.getInstance().log(
            "WDConversationManager",
            "getWaitUserStatus failed, code:$errorCode, desc:$errorMsg"
        )
    }
}
