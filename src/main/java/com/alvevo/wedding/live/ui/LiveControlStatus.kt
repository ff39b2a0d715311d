package com.alvevo.wedding.live.ui

/**
 * The state the more menu shows: seats muted, room in audio only.
 */
data class LiveControlStatus(val muted: Boolean, val audioOnly: Boolean)
