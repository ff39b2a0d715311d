package com.bralefen.baseui.immerse

import android.graphics.Color

/**
 * How a screen uses the status bar: [immerse] lets the content draw under a transparent bar,
 * [lightStatusBar] asks for dark bar icons, [statusBarColor] colours the bar when not immersed.
 */
class ImmerseConfig @JvmOverloads constructor(
    val immerse: Boolean = false,
    val lightStatusBar: Boolean = true,
    val statusBarColor: Int = Color.WHITE
)
