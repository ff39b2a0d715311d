package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 房间消息：邀请上麦；source 为邀请来源，ticket_id 用于拒绝或接受
 */
@Parcelize
data class MsgLinkInviteBean(
    val live_id: String?,
    val live_type: Int?,
    val ticket_id: String?,
    val text: String?,
    val source: String?,
    val is_voice: Boolean?,
    val operate_by: UserOperatorPrivilegeBean? = null
) : BaseCustomMsgBean(), Parcelable
