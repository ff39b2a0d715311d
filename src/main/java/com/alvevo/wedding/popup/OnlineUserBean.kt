package com.alvevo.wedding.popup

/**
 * 在线用户
 */
data class OnlineUserBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    var selected: Boolean?
)
