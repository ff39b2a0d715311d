/*
 * Parcelable holder for an optional signType that defaults to null, with parceling generated by
 * Parcelize.
 */
package com.alvevo.wedding.watch.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveEnterBean(
    val signType: Int? = null
) : Parcelable
