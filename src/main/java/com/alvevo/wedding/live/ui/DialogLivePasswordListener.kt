package com.alvevo.wedding.live.ui

/**
 * The answer of the room password dialog.
 */
interface DialogLivePasswordListener {
    fun onCancel()

    fun onConfirm(password: String)
}
