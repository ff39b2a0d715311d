/*
 * Function object that takes a FailureCodeMsg and ignores it, since its body is empty.
 */
package com.alvevo.wedding.watch.model

import com.bralefen.kotlin.Failure

internal object CheckIsFriendsFailureHandler : (Failure.FailureCodeMsg) -> Unit {
    override fun invoke(it: Failure.FailureCodeMsg) {
        // empty
    }
}
