/*
 * @Parcelize generates the Parcel code, so this peer identity, link ticket, call and match flags
 * and room id can be written to and read back from a Parcel.
 */
package com.alvevo.wedding.cp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CPAcceptBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val isMale: Boolean,
    val linkTicket: CPLinkTicketBean,
    val isVoice: Boolean,
    val is_match: Boolean,
    val isCall: Boolean,
    val roomId: String, val source_sn: String? = null,
    val is_masked: Boolean? = null
) : Parcelable
