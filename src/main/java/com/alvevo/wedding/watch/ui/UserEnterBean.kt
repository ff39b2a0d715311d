package com.alvevo.wedding.watch.ui

import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean

/**
 * A user entering the room: isMe when it is the one watching; enterEffect, when set, is the entry
 * effect the user's privilege plays.
 */
data class UserEnterBean(
    val user: UserOperatorPrivilegeBean,
    val liveId: String,
    val isMe: Boolean,
    val enterEffect: GiftBean?,
    val effectText: String?
)
