/*
 * A room host passed around as a Parcelable. isMale is true only when gender equals the MALE
 * ordinal 1, so null, 0 and 2 all read as false.
 */
package com.alvevo.wedding.user.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The host (matchmaker) of a room as the room payloads carry it.
 */
@Parcelize
data class MatchmakerInfoBean(
    val uid: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val location: String? = null,
    val avatar_frame: String? = null,
    val matchmaker_level: Int? = null,
    val live_id: String? = null,
    val live_type: Int? = null
) : Parcelable {

    val isMale: Boolean
        get() = gender == Gender.MALE.ordinal

    fun toInfoBean(): UserInfoBean {
        // Only the shared fields carry over. The info bean's other fields, such as verification
        // and income, keep their null defaults.
        return UserInfoBean(uid, nickname, avatar, gender, age, location = location, avatar_frame = avatar_frame)
    }
}
