package com.alvevo.wedding.search.model

import com.alvevo.wedding.user.model.LevelPlateBean

/**
 * A user found by a search; joined tells whether I am in the user's single group.
 */
data class SearchUserItemBean(
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val gender: Int?,
    val age: Int?,
    val live_id: String?,
    val live_type: Int?,
    val online_status: Int?,
    val avatar_frame: String?,
    val level_plate: LevelPlateBean?,
    val is_matchmaker: Boolean?,
    val matchmaker_level: Int?,
    var joined: Boolean?
)
