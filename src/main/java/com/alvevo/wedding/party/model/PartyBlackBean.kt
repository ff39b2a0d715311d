package com.alvevo.wedding.party.model

import com.alvevo.wedding.user.model.UserItemBean

/**
 * 禁止参与名单的一页：next 为下一页游标，more 为是否还有
 */
data class PartyBlackBean(
    val data: List<UserItemBean>? = null,
    val next: String? = null,
    val more: Boolean = false
)
