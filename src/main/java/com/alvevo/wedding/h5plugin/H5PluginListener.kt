package com.alvevo.wedding.h5plugin

/**
 * The room's H5 plugin changed the line of tips it shows over the room; null or empty hides it.
 */
interface H5PluginListener {
    fun onTipsChanged(s: String?)
}
