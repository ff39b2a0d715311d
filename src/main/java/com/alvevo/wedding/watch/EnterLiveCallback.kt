package com.alvevo.wedding.watch

/**
 * Whether the room could be entered.
 */
interface EnterLiveCallback {
    fun onResult(success: Boolean)
}
