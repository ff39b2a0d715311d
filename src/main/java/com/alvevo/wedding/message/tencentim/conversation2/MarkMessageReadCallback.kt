/*
 * Completion callback for marking messages read; it changes no state and only logs, success
 * through LivingLog and failure with code and description through LogManager.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.tencent.imsdk.v2.V2TIMCallback

internal class MarkMessageReadCallback : V2TIMCallback {
    override fun onSuccess() {
        LivingLog.log("WDConversationManager", "markMessageAsRead setReadMessage success")
    }

    override fun onError(code: Int, desc: String?) {
        LogManager.getInstance()
            .log("WDConversationManager", "markMessageAsRead setReadMessage failed, code = $code, desc = $desc")
    }
}
