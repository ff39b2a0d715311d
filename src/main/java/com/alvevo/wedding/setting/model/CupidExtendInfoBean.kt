/*
 * Parcelable greeting extras: id, text content, optional video and audio elements, and a pass
 * flag.
 */
package com.alvevo.wedding.setting.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CupidExtendInfoBean(
    val greet_id: String,
    var content: String?,
    var video: VideoElementBean?,
    var audio: AudioElementBean?,
    var pass: Boolean?
): Parcelable
