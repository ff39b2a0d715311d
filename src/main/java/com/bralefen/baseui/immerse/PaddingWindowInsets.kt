package com.bralefen.baseui.immerse

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the window's top inset on top of the padding it was laid out with.
 */
class PaddingWindowInsets : OnApplyWindowInsetsListener {
    private var originalTop = -1

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (originalTop < 0) originalTop = v.paddingTop
        val top = insets.systemWindowInsetTop
        recordInsetsTop(top)
        v.setPadding(v.paddingLeft, originalTop + top, v.paddingRight, v.paddingBottom)
        return insets
    }
}

fun View.applyStatusBarPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingWindowInsets())
    ViewCompat.requestApplyInsets(this)
}
