/*
 * A parcelable message bean with a deadline, a link id, a shadow-account switch flag and optional
 * operator and receiver users.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgCPNoMoneyBean (
    var deadline: Long?,
    var link_id: String?,// 关联id
    var switch_shadow: Boolean?, // 是否切换影子账号
    var operate_by: UserOperatorBean? = null, //操作人信息 可为空
    var receiver: UserOperatorBean? = null //对方信息 可为空
): BaseCustomMsgBean(), Parcelable
