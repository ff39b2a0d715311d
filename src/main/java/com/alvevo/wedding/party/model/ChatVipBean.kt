package com.alvevo.wedding.party.model

import com.alvevo.wedding.user.model.AccountOnlineStatus
import com.alvevo.wedding.user.model.UserItemBean

/**
 * 派对成员列表的一行：用户、群内角色、是否在麦上、在线状态
 */
data class ChatVipBean(
    val data: UserItemBean,
    val role: Int? = null,
    val is_seat: Boolean? = null,
    val online_status: Int? = null
) {
    val isOnline: Boolean
        get() = online_status == AccountOnlineStatus.ONLINE_STATUS_ONLINE.ordinal
}
