/*
 * Parcelable data class holding a single nullable Int named image.
 */
package com.alvevo.wedding.friends.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SweetUnlockBean(
    val image: Int?,
) : Parcelable
