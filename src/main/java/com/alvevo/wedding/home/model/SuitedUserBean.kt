package com.alvevo.wedding.home.model

/**
 * A suited user that the main screen's related entry shows by avatar; gender is a Gender ordinal.
 */
data class SuitedUserBean(val uid: String?, val avatar: String?, val gender: Int?)
