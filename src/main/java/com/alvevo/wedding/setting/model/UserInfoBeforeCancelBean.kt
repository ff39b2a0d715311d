package com.alvevo.wedding.setting.model

/**
 * @Description: 请求账号注销前的用户信息返回Bean类
 */
data class UserInfoBeforeCancelBean (
    /**
     * 用户id
     */
    val uid: String,
    /**
     * 用户注销权限
     */
    val status: Int?,
    /**
     * 金币数
     */
    val coins: Long?,
    /**
     * 钻石数
     */
    val diamonds: Long?,
    /**
     * 背包金额数
     */
    val backpack: Long?
)
