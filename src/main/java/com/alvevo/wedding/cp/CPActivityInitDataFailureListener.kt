/*
 * A function object for init-data failures whose invoke forwards to onFailure, which does nothing.
 */
package com.alvevo.wedding.cp

import com.bralefen.kotlin.Failure

internal object CPActivityInitDataFailureListener : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        onFailure(failure)
    }

    fun onFailure(failure: Failure) {
    }
}
