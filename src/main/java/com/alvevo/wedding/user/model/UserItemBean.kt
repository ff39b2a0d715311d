/*
 * Carries a user for list rows and seats. toOperatorBean fills the message operator bean, and
 * toInfoBean builds a basic UserInfoBean.
 */
package com.alvevo.wedding.user.model

import android.os.Parcelable
import com.alvevo.wedding.message.msgbean.UserOperatorBean
import kotlinx.android.parcel.Parcelize

/**
 * A user as a list row or a seat shows it.
 */
@Parcelize
data class UserItemBean(
    val uid: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val location: String? = null,
    val avatar_frame: String? = null,
    val matchmaker_level: Int? = null,
    val level_plate: LevelPlateBean? = null,
    val live_id: String? = null,
    val live_type: Int? = null,
    val simple: String? = null,
    val online_status: Int? = null,
    val name_verified: Boolean? = null,
    val people_verified: Boolean? = null,
    val name_plate: NamePlateBean? = null,
    val contribution: Long? = null,
    var invite_status: Boolean? = null,
    val height: Int? = null,
    var sixin: Boolean = false
) : Parcelable {

    /**
     * True only when gender equals the MALE ordinal 1. Null, 0 and 2 all give false.
     */
    val isMale: Boolean
        get() = gender == Gender.MALE.ordinal

    /**
     * A null flag reads as not verified, here and in isZhenrenVerified.
     */
    val isNameVerified: Boolean
        get() = name_verified == true

    val isZhenrenVerified: Boolean
        get() = people_verified == true

    fun toOperatorBean(): UserOperatorBean {
        // The first ten arguments are positional, so their order has to follow UserOperatorBean's
        // constructor. The three nulls leave those positions empty, and the rest are passed by
        // name.
        return UserOperatorBean(
            uid, nickname, avatar, gender, age, simple, null, null, matchmaker_level, null,
            online_status = online_status, location = location, avatar_frame = avatar_frame,
            name_verified = name_verified, people_verified = people_verified, height = height,
            name_plate = name_plate, level_plate = level_plate
        )
    }

    fun toInfoBean(): UserInfoBean {
        // Only uid, nickname, avatar, gender, age, location and avatar_frame carry over. The rest
        // of UserInfoBean keeps its null defaults.
        return UserInfoBean(uid, nickname, avatar, gender, age, location = location, avatar_frame = avatar_frame)
    }
}
