package com.alvevo.wedding.message.tencentim.conversation2

import com.alvevo.wedding.message.msgbean.FriendshipBean

/**
 * 会话对象的缓存状态：online_status 为 IM 在线状态，其余来自账号状态
 */
data class CacheStateBean(
    val uid: String,
    var online_status: Int?,
    var nickname: String?,
    var avatar: String?,
    var gender: Int?,
    var friendship: FriendshipBean?,
    var sweet_oc: Float?
) {
    fun isFriend(): Boolean = friendship?.is_friend == true
}
