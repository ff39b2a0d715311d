package com.alvevo.wedding.message.tencentim.conversation2

import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.LivingLog
import com.bralefen.utils.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback

internal class MarkAllReadCallback(
    private val msgTime: Long
) : V2TIMCallback {
    override fun onSuccess() {
        LivingLog.log("WDConversationManager", "markAllMessageAsRead setReadMessage success")
        ToastUtils.show(AppEnv.getContext(), "清理成功")
        try {
            // Iterates a copy of wdConversationList. The items are the same objects, so unreadCount
            // changes apply to the live list.
            val conversationInfos = arrayListOf<WDConversationInfo>()
            conversationInfos.addAll(WDConversationManager.wdConversationList)
            for (item in conversationInfos) {
                // Only conversations whose last message is older than msgTime drop to unreadCount 0.
                // Newer ones keep theirs.
                if (item.lastMsgTime < msgTime) {
                    item.unreadCount = 0
                }
            }
            WDConversationUnreadManager.refreshUnreadCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(code: Int, desc: String?) {
        LogManager.getInstance()
            .log("WDConversationManager", "markAllMessageAsRead setReadMessage failed, code = $code, desc = $desc")
    }
}
