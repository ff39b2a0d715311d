package com.alvevo.wedding.meetroom.live.ui

import com.alvevo.wedding.user.model.UserItemBean

/**
 * A tap on a user waiting in the mic queue.
 */
interface MeetroomMaixuClickListener {
    fun onUserClick(user: UserItemBean)
}
