package com.alvevo.wedding.live.model

import com.alvevo.wedding.user.model.UserInviteBean

/**
 * One page of a room's audience: offset is where the next page starts.
 */
data class UserDataBean(
    val users: List<UserInviteBean>?,
    val offset: String?,
    val more: Boolean?,
    val total: Int?
)
