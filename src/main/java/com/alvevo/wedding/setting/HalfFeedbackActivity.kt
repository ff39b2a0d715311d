/*
 * Reuses the FeedbackActivity form in a window without a title, dimmed to 0.3, anchored to the
 * bottom and 420dp tall, with its own slide animation. It also turns off snack and notice display.
 */
package com.alvevo.wedding.setting

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.bralefen.utils.DisplayUtils
import com.ralratra.laiyu.R

class HalfFeedbackActivity : FeedbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shown as a dimmed panel at the bottom of the screen
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setDimAmount(0.3f)
        // The window pans instead of resizing when the keyboard opens, which keeps its fixed
        // height.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val wl = window.attributes
        // Converts 420dp to pixels for the window height.
        wl.height = DisplayUtils.dpToPx(420f)
        wl.gravity = Gravity.BOTTOM
        overridePendingTransition(R.anim.mini_push_up_in, R.anim.mini_push_up_out)
        super.onCreate(savedInstanceState)
    }

    override fun canShowSnack(): Boolean {
        return false
    }

    override fun canShowNotice(): Boolean {
        return false
    }
}
