/*
 * Reports a conversation delete's outcome as a Boolean and, on success, recounts unread messages
 * 500 ms later.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.message.MsgUtil
import com.tencent.imsdk.v2.V2TIMCallback

internal class DeleteConversationCallback(
    private val conversationId: String,
    private val callback: (Boolean) -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        callback(true)
        ThreadUtils.postDelayed({
            WDConversationUnreadManager.refreshUnreadCount()
            // Deleting the conversation whose ID equals MsgUtil.c2cSpecialUid364 also resets the
            // unread manager.
            if (MsgUtil.c2cSpecialUid364 == conversationId) {
                WDConversationUnreadManager.reset()
            }
        }, 500)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        callback(false)
    }
}
