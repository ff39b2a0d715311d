/*
 * Shows a centered one-line hint unless a stored flag says a guide was already dismissed.
 */
package com.alvevo.wedding.watch.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bralefen.manager.PreferenceManager

/**
 * The one-time hint over the first room a viewer watches; a tap hides it for good.
 */
class LiveGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val text = TextView(context)
        text.text = "上下滑动，切换更多房间"
        text.gravity = Gravity.CENTER
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The flag is read only at creation, so the view starts hidden for any viewer who has
        // tapped a guide before.
        visibility = if (PreferenceManager.getBoolean(KEY_SHOWN, false)) View.GONE else View.VISIBLE
        setOnClickListener {
            // Saved before hiding, so the guide stays hidden every later time it is created.
            PreferenceManager.setBoolean(KEY_SHOWN, true)
            visibility = View.GONE
        }
    }

    companion object {
        private const val KEY_SHOWN = "live_guide_shown"
    }
}
