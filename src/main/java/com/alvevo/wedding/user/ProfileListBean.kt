package com.alvevo.wedding.user

/**
 * The uids that follow a profile in the list it was opened from.
 */
data class ProfileListBean(val uids: List<String>?)
