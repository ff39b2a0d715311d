package com.alvevo.wedding.live.model

/**
 * Room settings for the host: has_recommend_user shows the recommended-users entry.
 */
data class LiveConfigBean(val has_recommend_user: Boolean? = null)
