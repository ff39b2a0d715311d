/*
 * Consumes conversation updates from a flow and, once the manager has synced, converts them to
 * conversation infos, attaches user info, then merges them, notifies change listeners and
 * refreshes unread state.
 */
package com.alvevo.wedding.message.tencentim.conversation2

import kotlinx.coroutines.flow.FlowCollector

internal class ConversationFlowCollector : FlowCollector<IMConversationBean> {
    override suspend fun emit(value: IMConversationBean) {
        // Updates that arrive before the initial load has finished are ignored by this collector.
        if (!WDConversationManager.synced) {
            return
        }
        val conversationInfos = WDConversationManager.buildConversationInfosStatic(value.conversations, true)
        WDConversationManager.mergeUserInfo(conversationInfos, value.isNew) {
            WDConversationManager.mergeConversationsStatic(conversationInfos)
            WDConversationManager.triggerChangeListeners(conversationInfos, value.isNew)
            WDConversationUnreadManager.refreshCount()
            WDConversationUnreadManager.updateConversations(conversationInfos)
        }
    }
}
