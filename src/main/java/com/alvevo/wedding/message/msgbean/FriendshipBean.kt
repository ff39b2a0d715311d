package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 好友关系：active 为我已申请，passive 为对方已申请
 */
@Parcelize
data class FriendshipBean(
    val is_friend: Boolean? = null,
    var active: Boolean? = null,
    var passive: Boolean? = null
) : Parcelable
