/*
 * A user's basic profile. It is parcelable and open to subclasses.
 */
package com.alvevo.wedding.user.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class UserInfoBean(
    val uid: String = "",
    var nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val name_verified: Boolean? = null,
    val people_verified: Boolean? = null,
    val location: String? = null,
    val income: Int? = null,
    val signature: String? = null,
    val simple: String? = null,
    val avatar_frame: String? = null
) : Parcelable {

    /**
     * True only when gender equals the MALE ordinal 1. Null, 0 and 2 all give false.
     */
    val isMale: Boolean
        get() = gender == Gender.MALE.ordinal

    /**
     * A null flag counts as not verified, here and in the next property.
     */
    val isNameVerified: Boolean
        get() = name_verified == true

    val isZhenrenVerified: Boolean
        get() = people_verified == true
}
