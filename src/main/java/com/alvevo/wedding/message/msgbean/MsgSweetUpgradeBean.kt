/*
 * Parcelable custom message payload holding a sweet value, text, and the operating and receiving
 * users.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgSweetUpgradeBean(
    var sweet_oc: Float?,
    var content: String?,
    var operate_by: UserOperatorBean? = null,
    var receiver: UserOperatorBean? = null
) : BaseCustomMsgBean(), Parcelable
