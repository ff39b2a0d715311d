/*
 * Completion callback for deleting a conversation's messages; it does nothing on success and on
 * error only logs the conversation ID, code and description.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.tencent.imsdk.v2.V2TIMCallback

internal class DeleteMessagesCallback(
    private val conversationId: String
) : V2TIMCallback {
    override fun onSuccess() = Unit

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogManager.getInstance().log("WDConversationManager", "delete $conversationId msg error, code:$errorCode, desc: $errorMsg")
    }
}
