package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import com.alvevo.wedding.gift.model.GiftBean
import kotlinx.android.parcel.Parcelize

/**
 * 房间消息里发送者的特权：enter_effect 为进场特效
 */
@Parcelize
data class UserPrivilegeBean(
    val enter_effect: GiftBean? = null
) : Parcelable
