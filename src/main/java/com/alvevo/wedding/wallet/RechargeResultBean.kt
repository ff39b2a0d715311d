/*
 * Parcelable recharge outcome carrying a success flag plus a nullable pack id, rmb price and type.
 */
package com.alvevo.wedding.wallet

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RechargeResultBean(
    val success: Boolean,
    val pack_id: String?,
    val rmb: String?,
    val type: Int?
) : Parcelable
