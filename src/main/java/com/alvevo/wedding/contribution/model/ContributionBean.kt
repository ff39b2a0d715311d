package com.alvevo.wedding.contribution.model

import com.alvevo.wedding.user.model.UserItemBean

/**
 * One page of a user's gift ranking in a room: the givers with their coins (contribution), most
 * first; next is the offset of the following page, total the coins the user got in the room.
 * pageType is the PageListType ordinal the service stamps on the page.
 */
data class ContributionBean(
    val data: List<UserItemBean>?,
    val next: String?,
    val more: Boolean,
    val total: Long,
    var pageType: Int = 0
)
