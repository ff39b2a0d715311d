/*
 * After a mark-read call succeeds, recounts unread messages 500 ms later and resets the unread
 * manager when the conversation's ID equals MsgUtil.c2cSpecialUid364.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.utils.ThreadUtils
import com.alvevo.wedding.message.MsgUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

internal class MarkUnknownReadCallback(
    private val conversation: V2TIMConversation,
    private val message: V2TIMMessage?
) : V2TIMCallback {
    override fun onSuccess() {
        ThreadUtils.postDelayed({
            WDConversationUnreadManager.refreshUnreadCount()
            if (MsgUtil.c2cSpecialUid364 == conversation.conversationID) {
                WDConversationUnreadManager.reset()
            }
        }, 500L)
    }

    /**
     * Failure leaves unread counts as they were.
     */
    override fun onError(errorCode: Int, errorMsg: String?) = Unit
}
