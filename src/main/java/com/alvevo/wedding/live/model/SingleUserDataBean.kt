package com.alvevo.wedding.live.model

import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.user.model.UserInviteBean

/**
 * A host's single group: how many members (as the server words it), the first ones shown in the
 * room's top bar, and the members' list.
 */
data class SingleUserDataBean(
    val total: String?,
    val data: List<MatchmakerInfoBean>?,
    val users: List<UserInviteBean>? = null,
    val joined: Boolean? = null
)
