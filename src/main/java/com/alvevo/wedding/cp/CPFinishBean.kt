/*
 * Parcelable data holder for one user's profile fields, levels, amounts and a duration.
 */
package com.alvevo.wedding.cp

import android.os.Parcelable
import com.alvevo.wedding.user.model.LevelPlateBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties below.
 */
@Parcelize
data class CPFinishBean(
    val isPay: Boolean,
    val uid: String,
    val isMale: Boolean,
    val nickname: String?,
    val avatar: String?,
    val level_plate: LevelPlateBean?,
    val glamour_level: Int?,
    val honor_level: Int?,
    val gift_amount: String?,
    val tip_amount: String?,
    val dur: Long?
) : Parcelable
