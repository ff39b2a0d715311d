/*
 * Receives Int updates and does nothing with any of them.
 */
package com.alvevo.wedding.watch

import androidx.lifecycle.Observer

internal object NoOpIntegerObserver : Observer<Int> {
    override fun onChanged(value: Int) = Unit
}
