package com.alvevo.wedding.home.ui

import android.view.View

/**
 * Binding adapters of the data-binding layouts: their Impl classes call these from executeBindings.
 */
object BindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
