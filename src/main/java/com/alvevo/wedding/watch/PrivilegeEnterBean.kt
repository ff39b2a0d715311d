package com.alvevo.wedding.watch

import com.alvevo.wedding.gift.model.GiftBean
import com.alvevo.wedding.message.msgbean.UserOperatorPrivilegeBean

/**
 * One entry effect waiting to play: who entered, the effect and its line of text.
 */
data class PrivilegeEnterBean(
    val userBean: UserOperatorPrivilegeBean,
    val giftBean: GiftBean,
    val effectText: String?
)
