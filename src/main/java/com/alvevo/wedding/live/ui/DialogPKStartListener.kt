package com.alvevo.wedding.live.ui

/**
 * The host accepts the invitation to a PK.
 */
interface DialogPKStartListener {
    fun onStartPk()
}
