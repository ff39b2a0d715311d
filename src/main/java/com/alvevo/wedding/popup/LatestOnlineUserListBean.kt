package com.alvevo.wedding.popup

/**
 * 最近一次在线用户列表
 */
data class LatestOnlineUserListBean(
    val timestamp: Long,
    val users: List<OnlineUserBean>?,
    val freeze: Long?,
    var read: Boolean?
) {

    /**
     * 用户数量
     */
    val userCount: Int
        get() = users?.size ?: 0

}
