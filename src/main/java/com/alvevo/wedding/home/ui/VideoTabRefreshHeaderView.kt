/*
 * Swipe-to-refresh header text view. Its text follows the refresh phases, and it fades in as it is
 * pulled down.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger

class VideoTabRefreshHeaderView(context: Context, attrs:AttributeSet) : AppCompatTextView(context, attrs), SwipeRefreshTrigger, SwipeTrigger {

    private var headerHeight = 0

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
        if (!isComplete) {
            text = "下拉刷新内容"
            // The height is read on the first move while the cached value is zero, then kept for
            // later moves.
            if (headerHeight == 0) {
                headerHeight = height
            }
            // Alpha is the pull distance over the height, capped at 1: pulling 50px on a 200px
            // header gives 0.25.
            if (y >= headerHeight) {
                alpha = 1f
            } else {
                alpha = y * 1.0f / headerHeight
            }
        }
    }

    override fun onComplete() {
        text = "刷新完成"
    }

    override fun onPrepare() {
        text = ""
    }

    override fun onRelease() {
    }

    override fun onRefresh() {
        text = "刷新中..."
    }

    override fun onReset() {
        text = ""
    }

}
