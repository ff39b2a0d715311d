package com.alvevo.wedding.live.model

import com.alvevo.wedding.user.model.UserInviteBean

/**
 * One link apply in the host's list: status 1 when accepted and waiting for the viewer.
 */
data class LinkAppliesItemBean(
    val ticket_id: String?,
    val seat_id: Int?,
    val status: Int?,
    val user_info: UserInviteBean?,
    val live_id: String = ""
)
