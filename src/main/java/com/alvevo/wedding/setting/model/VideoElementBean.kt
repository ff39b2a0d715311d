/*
 * A video's URL plus an optional thumbnail, size and duration, parcelable so it can go into
 * Intents and Bundles.
 */
package com.alvevo.wedding.setting.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoElementBean(
    val url: String,
    val thumbnail: String?,
    val width: Int?,
    val height: Int?,
    // 秒
    val duration: Long?
) : Parcelable
