package com.alvevo.wedding.party.model

import com.alvevo.wedding.live.model.LinkSeat

/**
 * 进入派对的结果：群、我的角色、麦位与我是否被禁言
 */
data class JoinedChatBean(
    val chat_group: ChatGroupInfoBean,
    val role: Int? = null,
    val seats: List<LinkSeat>? = null,
    val is_silence: Boolean? = null
)
