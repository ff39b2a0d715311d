package com.alvevo.wedding.message.model

import com.alvevo.wedding.user.model.UserItemBean

/**
 * The users the server recommends, and the tip shown above them.
 */
data class RecommendUserBean(
    val user: List<UserItemBean>? = null,
    val text: String? = null
)
