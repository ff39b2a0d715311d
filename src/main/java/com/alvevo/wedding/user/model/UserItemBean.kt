package com.alvevo.wedding.user.model

import android.os.Parcelable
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
    var invite_status: Boolean? = null
) : Parcelable {

    val isMale: Boolean
        get() = gender == Gender.MALE.ordinal

    fun toInfoBean(): UserInfoBean {
        return UserInfoBean(uid, nickname, avatar, gender, age, location = location, avatar_frame = avatar_frame)
    }
}
