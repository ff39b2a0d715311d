package com.alvevo.wedding.emotion.ui

import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean

/**
 * An emotion sent in a room, posted on the event bus for the room's chat list: who sent it and
 * the line to show.
 */
data class EmotionChatBean(
    val operator: UserOperatorPrivilegeBean,
    val text: String
)
