/*
 * Immutable holder for a chat peer's nickname, optional avatar and status flags.
 */
package com.alvevo.wedding.message.ui

data class SessionUserBean(
        val nickname: String,
        val avatar: String?,
        val isMale: Boolean,
        val isPin: Boolean,
        val isBlock: Boolean,
        val isFollow: Boolean
)
