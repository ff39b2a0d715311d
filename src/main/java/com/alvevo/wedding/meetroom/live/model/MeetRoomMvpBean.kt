package com.alvevo.wedding.meetroom.live.model

import com.alvevo.wedding.user.model.UserInfoBean

/**
 * The meet room's MVP: the guest who gathered the most sweet value, and that value.
 */
data class MeetRoomMvpBean(val user_info: UserInfoBean?, val value: Long = 0)
