/*
 * Parcelable invitation payload holding a sender, a reassignable receiver, a voice-only flag and a
 * price, all nullable.
 */
package com.alvevo.wedding.cp

import android.os.Parcelable
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IMInviteBean (
    val operate_by: UserOperatorBean? = null,
    var receiver: UserOperatorBean? = null,
    val is_voice: Boolean?,
    val price: Int?
) : Parcelable
