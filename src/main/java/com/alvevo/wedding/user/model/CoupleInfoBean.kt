package com.alvevo.wedding.user.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The user's CP: the partner and the pair's name and level.
 */
@Parcelize
data class CoupleInfoBean(
    val target: String?,
    val target_avatar: String?,
    val target_name: String?,
    val cp_name: String?,
    val level: Int?
) : Parcelable
