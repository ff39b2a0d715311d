package com.alvevo.wedding.live.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the server hands out before a room opens: forward_sn names the stream the host pushes.
 */
@Parcelize
data class LivePrepareBean(
    val forward_sn: String?,
    val live_type: Int? = null
) : Parcelable
