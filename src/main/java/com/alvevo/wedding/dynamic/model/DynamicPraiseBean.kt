package com.alvevo.wedding.dynamic.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Like state of a dynamic handed to the preview; sixin marks a poster the viewer may message.
 */
@Parcelize
data class DynamicPraiseBean(
    val feed_id: String,
    var liked: Boolean,
    var likes: Long,
    val sixin: Boolean
) : Parcelable
