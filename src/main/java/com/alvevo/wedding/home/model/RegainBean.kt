package com.alvevo.wedding.home.model

/**
 * The regain-permission entry of the main screen: whether it shows and the alert text behind it.
 */
data class RegainBean(val show: Boolean?, val content: String?)
