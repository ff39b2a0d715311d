/*
 * Shows a PK update's combo count as text over the room for two seconds, then hides; a new combo
 * restarts the countdown.
 */
package com.alvevo.wedding.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alvevo.wedding.live.model.PKInfoBean

/**
 * The combo of a PK score update, shown for a moment over the room.
 */
class LivePKAnimView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val hide = Runnable { visibility = View.GONE }

    init {
        visibility = View.GONE
    }

    fun showCombo(info: PKInfoBean) {
        val combo = info.combo ?: return
        // A missing combo or one of 1 or less changes nothing, and any combo already shown still
        // hides on its own timer.
        if (combo <= 1) {
            return
        }
        text = "连击 x$combo"
        visibility = View.VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, SHOW_TIME)
    }

    companion object {
        private const val SHOW_TIME = 2000L
    }
}
