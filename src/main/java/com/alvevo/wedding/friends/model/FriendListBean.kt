package com.alvevo.wedding.friends.model

/**
 * One page of a user list: next is the offset of the following page, more whether there is one.
 */
data class FriendListBean(
    val members: List<FriendInfoBean>?,
    val next: String,
    val more: Boolean
)
