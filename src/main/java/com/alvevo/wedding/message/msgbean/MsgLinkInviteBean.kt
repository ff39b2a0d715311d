package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 房间消息：邀请连麦。source 为 LinkInviteSource 的值，autoLink 为 true 时不再弹确认框
 */
@Parcelize
data class MsgLinkInviteBean(
    val text: String? = null,
    val live_id: String? = null,
    val live_type: Int = 0,
    val ticket_id: String? = null,
    val seat_id: Int? = null,
    val source: Int? = null,
    val operate_by: UserOperatorBean? = null,
    var is_voice: Boolean? = null,
    val autoLink: Boolean? = null,
    val desc: String? = null,
    // 邀请者与我的关系，LinkInviteRelation 的值
    val relation: Int? = null
) : BaseCustomMsgBean(), Parcelable
