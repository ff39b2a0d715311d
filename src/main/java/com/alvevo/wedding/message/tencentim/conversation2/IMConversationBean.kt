package com.alvevo.wedding.message.tencentim.conversation2

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * SDK 会话变化：isNew 为新会话，否则为已有会话的变化
 */
data class IMConversationBean(
    val isNew: Boolean,
    val conversationList: List<V2TIMConversation>
)
