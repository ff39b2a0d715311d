package com.alvevo.wedding.cp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What a finished call earned: the partner, the duration in seconds and the two incomes.
 */
@Parcelize
data class CPIncomeBean(
    val nickname: String?,
    val avatar: String?,
    val isMale: Boolean,
    val dur: Long?,
    val gift_amount: String?,
    val tip_amount: String?
) : Parcelable
