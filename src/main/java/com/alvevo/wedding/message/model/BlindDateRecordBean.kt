package com.alvevo.wedding.message.model

import com.alvevo.wedding.user.model.MatchmakerInfoBean
import com.alvevo.wedding.user.model.UserItemBean

/**
 * 一次相亲记录：牵线的红娘、相亲对象、连线时间（秒）
 */
data class BlindDateRecordBean(
    val matchmaker: MatchmakerInfoBean?,
    val target: UserItemBean?,
    val link_time: String?
)
