package com.alvevo.wedding.singlegroup.ui

/**
 * The invite button of fragment_single_group calls this through its data binding.
 */
interface InviteCallback {
    fun onClick()
}
