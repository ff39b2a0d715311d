package com.alvevo.wedding.live.ui

/**
 * Which entries of the host's more menu apply to the room's type.
 */
data class LiveCommonControlPermission(
    val allowSwitchVideo: Boolean,
    val allowPk: Boolean,
    val allowExclusive: Boolean,
    val allowExclusiveVoice: Boolean
)
