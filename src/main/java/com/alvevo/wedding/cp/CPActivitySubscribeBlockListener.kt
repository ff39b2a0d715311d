/*
 * A function object taking a code-and-message failure; invoke forwards to handleFailure, whose
 * body is empty, so nothing happens.
 */
package com.alvevo.wedding.cp

import com.bralefen.kotlin.Failure

internal object CPActivitySubscribeBlockListener : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(failure: Failure.FailureCodeMsg) {
        handleFailure(failure)
    }

    fun handleFailure(failure: Failure.FailureCodeMsg) {
        // no-op
    }
}
