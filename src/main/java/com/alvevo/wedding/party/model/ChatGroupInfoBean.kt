package com.alvevo.wedding.party.model

/**
 * 嗨聊派对的群：group_id 即房间 id
 */
data class ChatGroupInfoBean(
    val group_id: String,
    val name: String? = null
)
