/*
 * Parcelable holder, via @Parcelize, for three nullable string ids and two integer codes.
 */
package com.alvevo.wedding.user

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ViolationInfoBean(
    val uid: String?,
    val target_id: String?,
    val relate_id: String?,
    val relatedType: Int,
    val from: Int
) : Parcelable
