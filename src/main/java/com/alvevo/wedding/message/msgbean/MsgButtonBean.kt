/*
 * A parcelable button holding its label text and an optional schema.
 */
package com.alvevo.wedding.message.msgbean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgButtonBean(
    val text: String,// 文案信息
    val schema: String? = null,
): Parcelable
