package com.bralefen.baseui.immerse

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Top inset of the window in px, as last reported to a view of the app; before any report it is
 * the system status bar height.
 */
private var insetsTop = -1

internal fun recordInsetsTop(top: Int) {
    insetsTop = top
}

fun getInsetsTop(): Int {
    if (insetsTop >= 0) return insetsTop
    val res = Resources.getSystem()
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}

/**
 * Pushes the view below the status bar: its top margin becomes the margin it was laid out with
 * plus the window's top inset, each time the insets change.
 */
fun applyMarginWindowInsets(view: View?) {
    view ?: return
    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
    val originalTop = lp?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val top = insets.systemWindowInsetTop
        recordInsetsTop(top)
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = originalTop + top
            v.layoutParams = it
        }
        insets
    }
    ViewCompat.requestApplyInsets(view)
}

@JvmName("applyMarginWindowInsetsTo")
fun View.applyMarginWindowInsets() = applyMarginWindowInsets(this)

fun applyWindowInsetsMargin(view: View?) = applyMarginWindowInsets(view)

@JvmName("applyWindowInsetsMarginTo")
fun View.applyWindowInsetsMargin() = applyMarginWindowInsets(this)

fun applyStatusBarMargin(view: View?) = applyMarginWindowInsets(view)
