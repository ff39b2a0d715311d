package com.alvevo.wedding.watch

/**
 * The sign-in countdown of a viewer who came from the sign-in entry.
 */
interface SignTimeListener {
    fun onSignStart()

    fun onCountDown(seconds: Long)

    fun onSignDone()
}
