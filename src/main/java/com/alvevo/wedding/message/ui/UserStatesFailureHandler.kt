/*
 * Callable failure handler that accepts any failure, including null, and does nothing with it.
 */
package com.alvevo.wedding.message.ui

import com.bralefen.kotlin.Failure

internal object UserStatesFailureHandler : (Failure?) -> Unit {
    fun ignoreFailure(failure: Failure?) {
    }

    override fun invoke(failure: Failure?) {
        ignoreFailure(failure)
    }
}
