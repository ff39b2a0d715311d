/*
 * Parcelable holder for a user's uid, status and first_relation flag, all nullable.
 */
package com.alvevo.wedding.user.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserSimpleInfoBean(
    val uid: String?,
    val status: Int?,
    val first_relation: Boolean?
) : Parcelable
