package com.alvevo.wedding.contribution.ui

import com.alvevo.wedding.user.model.UserItemBean

/**
 * A tap on a user of the ranking.
 */
interface ItemUserCallback {
    fun onUserClick(bean: UserItemBean?)

    fun onItemClick(bean: UserItemBean?) = onUserClick(bean)
}
