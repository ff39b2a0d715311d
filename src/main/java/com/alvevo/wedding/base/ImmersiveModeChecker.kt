package com.alvevo.wedding.base

import android.os.Build

/**
 * Whether the screens can draw under a transparent status bar (Android 5.0 and later), so that
 * overlays such as the snackbar container take the bar's inset.
 */
object ImmersiveModeChecker {
    @JvmStatic
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
