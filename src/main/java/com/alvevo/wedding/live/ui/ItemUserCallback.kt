package com.alvevo.wedding.live.ui

import com.alvevo.wedding.user.model.UserInviteBean

/**
 * A row of a user list was tapped, or its invite button.
 */
interface ItemUserCallback {
    fun onUserClick(user: UserInviteBean?)

    fun onItemClick(user: UserInviteBean?) = onUserClick(user)

    fun onInviteClick(user: UserInviteBean?)
}
