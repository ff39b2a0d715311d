package com.alvevo.wedding.live.ui

/**
 * The state the host's more menu shows: whether the seats' sound is off.
 */
data class LiveCommonControlStatus(val isMuteLink: Boolean)
