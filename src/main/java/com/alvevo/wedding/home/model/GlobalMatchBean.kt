package com.alvevo.wedding.home.model

/**
 * Posted when the server's quick-match state is known: isVoice picks the voice or video match,
 * open whether it runs.
 */
data class GlobalMatchBean(val isVoice: Boolean, val open: Boolean)
