package com.alvevo.wedding.user.model

/**
 * A user in a list one may invite from (a room's audience, a single group); isSelect and status
 * (1 once invited) are the list's own marks.
 */
data class UserInviteBean(
    val uid: String,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int? = null,
    val avatar_frame: String? = null,
    val online_status: Int? = null,
    val name_verified: Boolean? = null,
    val people_verified: Boolean? = null,
    val prentice: Int? = null,
    val matchmaker_level: Int? = null,
    val simple: String? = null,
    val level_plate: LevelPlateBean? = null,
    val name_plate: NamePlateBean? = null,
    var isSelect: Boolean = false,
    var status: Int? = null
)
