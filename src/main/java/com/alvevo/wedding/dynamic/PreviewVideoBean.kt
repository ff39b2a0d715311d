package com.alvevo.wedding.dynamic

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A video page: preview is the cover image, duration in seconds.
 */
@Parcelize
data class PreviewVideoBean(
    val url: String,
    val preview: String?,
    val duration: Long?
) : PreviewBean, Parcelable {
    override fun getType(): Int = PreviewType.TYPE_VIDEO.ordinal
}
