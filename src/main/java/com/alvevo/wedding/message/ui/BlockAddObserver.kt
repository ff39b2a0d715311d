/*
 * Reacts to a block-request result: a failure toasts its message, and a success toasts a fixed
 * confirmation.
 */
package com.alvevo.wedding.message.ui

import androidx.lifecycle.Observer
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

object BlockAddObserver : Observer<Either<Failure.FailureCodeMsg, String>> {
    override fun onChanged(t: Either<Failure.FailureCodeMsg, String>) {
        t.either(BlockErrorHandler, BlockedToastHandler)
    }
}
