package com.alvevo.wedding.watch

/**
 * The entry effect has played and the next one may load.
 */
interface PrivilegeLoadNextListener {
    fun onLoadNext()
}
