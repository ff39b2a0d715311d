/*
 * Function object that accepts a FailureCodeMsg and ignores it, since its body is empty.
 */
package com.alvevo.wedding.watch.model

import com.bralefen.kotlin.Failure

internal object LiveShareCallbackFailureHandler : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(it: Failure.FailureCodeMsg) {
        // empty
    }
}
