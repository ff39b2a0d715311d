package com.alvevo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The provider of an activity's or a fragment's view models, with that owner's default factory.
 */
object ViewModelProviders {
    @JvmStatic
    fun of(owner: ViewModelStoreOwner): ViewModelProvider = ViewModelProvider(owner)
}
