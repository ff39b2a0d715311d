package com.alvevo.wedding.live.model

import android.os.Parcelable
import com.alvevo.wedding.user.model.UserItemBean
import kotlinx.android.parcel.Parcelize

/**
 * One of the three seats of a room: 0 the host, 1 the male guest, 2 the female guest. stream is
 * the seat's pull URL for viewers who are not linked.
 */
@Parcelize
data class LinkSeat(
    val seat_id: Int,
    val user_info: UserItemBean? = null,
    var muted: Boolean? = null,
    val stream: String? = null
) : Parcelable
