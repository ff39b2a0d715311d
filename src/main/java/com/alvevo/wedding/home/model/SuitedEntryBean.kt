package com.alvevo.wedding.home.model

/**
 * The "suited users" entry of the main screen: whether it shows and how many users it offers.
 */
data class SuitedEntryBean(val show: Boolean?, val count: Int?)
