package com.alvevo.wedding.live.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The figures of a room that has ended, for the finish page. duration is in seconds; income in
 * the coins the gifts brought.
 */
@Parcelize
data class LiveArchiveBean(
    val live_id: String? = null,
    val duration: Long? = null,
    val male_count: Int? = null,
    val female_count: Int? = null,
    val income: Long? = null,
    val close_reason: String? = null
) : Parcelable
