package com.alvevo.wedding.watch.model

/**
 * Gets the number of free link cards whenever the server reports it.
 */
interface FreeCardListener {
    fun onFreeCardChanged(count: Int)
}
