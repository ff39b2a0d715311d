/*
 * After a conversation delete succeeds, recounts unread messages 500 ms later; errors are ignored.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.utils.ThreadUtils
import com.tencent.imsdk.v2.V2TIMCallback

internal class DeleteAdminConversationCallback : V2TIMCallback {
    override fun onError(errorCode: Int, errorMsg: String?) = Unit

    override fun onSuccess() {
        ThreadUtils.postDelayed({
            WDConversationUnreadManager.refreshUnreadCount()
        }, 500L)
    }
}
