/*
 * Parcelable audio clip record holding url, duration and optional text, with mutable size, play
 * flag and local path.
 */
package com.alvevo.wedding.setting.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AudioElementBean(
    val url: String,
    val duration: Int,
    val text: String?,
    var size: Long? = null,
    var isPlay: Boolean? = null,
    var path: String? = null
): Parcelable
