/*
 * Conversation list entry carrying only a title text, empty by default.
 */
package com.alvevo.wedding.message.model

data class ConversationTitleInfo(
    val text: String = ""
) : BaseConversationInfo()
