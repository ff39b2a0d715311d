package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 聊天气泡框，uri 为气泡图地址
 */
@Parcelize
data class IMBubbleBoxBean(
    val id: String? = null,
    val uri: String? = null
) : Parcelable
