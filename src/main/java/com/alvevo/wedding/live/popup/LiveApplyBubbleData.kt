package com.alvevo.wedding.live.popup

/**
 * The user a link-apply bubble shows.
 */
data class LiveApplyBubbleData(
    val nickname: String?,
    val avatar: String?,
    val avatar_frame: String?,
    val isMale: Boolean
)
