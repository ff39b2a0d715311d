package com.alvevo.wedding.cp.model

/**
 * The calls a user answers (chat_setting.chat_type): both kinds, voice only or video only.
 * 0 is the default every account has.
 */
enum class CPChatType(val value: Int) {
    Both(0),
    Voice(1),
    Video(2)
}
