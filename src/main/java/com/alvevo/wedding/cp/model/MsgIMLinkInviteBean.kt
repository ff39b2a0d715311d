/*
 * Parcelable IM message for a link invite, carrying a nullable voice flag and a nullable integer
 * tip.
 */
package com.alvevo.wedding.cp.model

import android.os.Parcelable

import com.alvevo.wedding.message.msgbean.MsgIMBean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgIMLinkInviteBean(
    val is_voice: Boolean?,
    val tip: Int?,
) : MsgIMBean(), Parcelable
