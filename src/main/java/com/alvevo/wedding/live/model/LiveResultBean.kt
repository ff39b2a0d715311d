package com.alvevo.wedding.live.model

/**
 * The plain answer of a room call that returns nothing else: the server's message, if any.
 */
data class LiveResultBean(val message: String? = null)
