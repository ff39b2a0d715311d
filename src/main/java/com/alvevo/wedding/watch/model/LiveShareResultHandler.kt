/*
 * Function object that takes a Boolean result and does nothing with it.
 */
package com.alvevo.wedding.watch.model

internal object LiveShareResultHandler : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // empty
    }
}
