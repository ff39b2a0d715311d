package com.alvevo.wedding.user.model

/**
 * The session token and the IM sign handed out with the user's own detail.
 */
data class SecretBean(val token: String?, val sign: String?)
