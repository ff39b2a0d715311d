package com.alvevo.wedding.setting.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable data class for one greeting: its id, text, type and status, plus optional video or
 * audio extensions.
 */
@Parcelize
data class GreetInfoBean(
    val greet_id: String,
    var content: String?,
    var type: Int?,
    var status: Int? = null,
    // 视频 扩展
    var video: VideoElementBean? = null,
    // 音频 扩展
    var audio: AudioElementBean? = null
) : Parcelable
