package com.alvevo.wedding.message.tencentim.conversation2

import com.alvevo.wedding.party.model.ChatGroupInfoBean

/**
 * 会话列表的回调；页面只覆盖自己关心的
 */
abstract class WDConversationAdapterListener {
    open fun onGroupClick(groupInfo: ChatGroupInfoBean) {
    }

    open fun onChatGroupChanged(info: ChatGroupInfoBean) = onGroupClick(info)

    open fun onConversationClick(info: WDConversationInfo) {
    }

    open fun onConversationChanged(info: WDConversationInfo) = onConversationClick(info)

    open fun onDeleteConversation(info: WDConversationInfo) {
    }

    open fun onDeleteGroup(groupInfo: ChatGroupInfoBean) {
    }
}
