package com.alvevo.wedding.gift

/**
 * Told when one gift resource is settled, so the next one may load.
 */
interface LoadNextListener {
    fun onLoadNext()
}
