/*
 * One blocked user: the uid is always present, while the profile fields and block time may be
 * null.
 */
package com.alvevo.wedding.setting.model

data class BlockedUserInfoBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val gender: Int?,
    // 拉黑时间，秒
    val timestamp: Long?
)
