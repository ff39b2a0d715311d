package com.alvevo.wedding.message.model

import com.alvevo.wedding.party.model.ChatGroupInfoBean

/**
 * Groups default to an empty list, so no arguments are needed.
 */
data class ConversationGroupInfo(
    val groups: List<ChatGroupInfoBean> = emptyList()
) : BaseConversationInfo()
