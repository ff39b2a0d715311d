package com.alvevo.wedding.message.model

import com.alvevo.wedding.party.model.ChatGroupInfoBean

/**
 * Feeds default to an empty list, so no arguments are needed.
 */
data class ConversationGroupInfo(
    val feeds: List<ChatGroupInfoBean> = emptyList()
) : BaseConversationInfo()
