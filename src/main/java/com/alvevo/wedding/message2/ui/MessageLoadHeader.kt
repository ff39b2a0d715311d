package com.alvevo.wedding.message2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger

/**
 * 下拉加载更早消息时的头部转圈
 */
class MessageLoadHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SwipeRefreshTrigger, SwipeTrigger {
    private val progress = ProgressBar(context)

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progress.visibility = View.INVISIBLE
    }

    override fun onRefresh() {
        progress.visibility = View.VISIBLE
    }

    override fun onPrepare() {
        progress.visibility = View.VISIBLE
    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
    }

    override fun onRelease() {
    }

    override fun onComplete() {
        progress.visibility = View.INVISIBLE
    }

    override fun onReset() {
        progress.visibility = View.INVISIBLE
    }
}
