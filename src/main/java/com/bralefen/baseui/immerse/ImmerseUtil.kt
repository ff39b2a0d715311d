/*
 * Sets the status bar of one activity from an ImmerseConfig by editing the decor view's system UI
 * flags and the window's bar colour. apply reads the current flags first, so bits it does not
 * touch survive. It colours the bar through setStatusBarColor, which also sets the window flags
 * that let a colour show.
 */
package com.bralefen.baseui.immerse

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object ImmerseUtil {

    @JvmStatic
    fun setStatusBarColor(window: Window?, color: Int) {
        window ?: return
        // The window must draw the system bar backgrounds, and must not be translucent, for
        // statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    /**
     * An immersed window draws its content from the top of the screen under a transparent bar;
     * views that must stay below the bar take the inset through applyMarginWindowInsets.
     */
    @JvmStatic
    fun apply(activity: Activity, config: ImmerseConfig?) {
        config ?: return
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        if (config.immerse) {
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            setStatusBarColor(window, Color.TRANSPARENT)
        } else {
            flags = flags and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
            setStatusBarColor(window, config.statusBarColor)
        }
        // Dark bar icons exist from Android 6.0 on; below that the light flag is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (config.lightStatusBar) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        window.decorView.systemUiVisibility = flags
    }
}
