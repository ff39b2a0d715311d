/*
 * Holds the poster of a feed item. The constructor carries the room and relation fields, and the
 * body holds profile fields that are set after construction. toOperatorBean copies both groups
 * into a UserOperatorBean, so a field added here reaches that bean only if it is also passed
 * there.
 */
package com.alvevo.wedding.live.model

import com.alvevo.wedding.message.msgbean.UserOperatorBean
import com.alvevo.wedding.user.model.Gender
import com.alvevo.wedding.user.model.LevelPlateBean

/**
 * The user who posted a dynamic.
 */
data class FeedPosterBean(
    var live_id: String?,
    var online: String?,
    var online_status: Int?,
    var live_type: Int?,
    var location: String?,
    var is_matchmaker: Boolean?,
    var is_friend: Boolean?,
    var matchmaker_level: Int?
) {
    /**
     * Defaults to an empty string rather than null, so toOperatorBean always has a non-null uid to
     * pass.
     */
    var uid: String = ""
    var nickname: String? = null
    var avatar: String? = null
    var age: Int? = null
    var gender: Int? = null
    var name_verified: Boolean? = null
    var people_verified: Boolean? = null
    var signature: String? = null
    var avatar_frame: String? = null
    var level_plate: LevelPlateBean? = null
    // 是否在封面上标记「私信」
    var sixin: Boolean = false

    /**
     * Compares the server's gender number with the enum's ordinal, so a null or unknown gender
     * counts as not male.
     */
    fun isMale(): Boolean = gender == Gender.MALE.ordinal

    /**
     * The first ten arguments are positional and must follow the UserOperatorBean constructor
     * order; the sixth slot gets an empty string, and the rest are passed by name.
     */
    fun toOperatorBean(): UserOperatorBean {
        return UserOperatorBean(
            uid,
            nickname,
            avatar,
            gender,
            age,
            "",
            signature,
            is_matchmaker,
            matchmaker_level,
            is_friend,
            online_status = online_status,
            online = online,
            location = location,
            avatar_frame = avatar_frame,
            name_verified = name_verified,
            people_verified = people_verified,
            level_plate = level_plate
        )
    }
}
