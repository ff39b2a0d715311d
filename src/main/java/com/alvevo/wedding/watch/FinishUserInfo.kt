/*
 * Holds a user's gender, nickname and avatar, each of which may be null.
 */
package com.alvevo.wedding.watch

data class FinishUserInfo(
    val gender: Int?,
    val nickname: String?,
    val avatar: String?
)
