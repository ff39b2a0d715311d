package com.alvevo.wedding.gift.ui

import com.alvevo.wedding.user.model.UserInfoBean

/**
 * One user the panel can send to; label is the short mark shown under the avatar (empty for none).
 */
data class GiftTopUserBean(
    val label: String,
    val userInfo: UserInfoBean
)
