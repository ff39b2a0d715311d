/*
 * Function object that takes an Int code, and its body does nothing.
 */
package com.alvevo.wedding.watch.model

internal object ReEnterRoomCodeHandler : (Int) -> Unit {
    override fun invoke(code: Int) {
        // empty
    }
}
