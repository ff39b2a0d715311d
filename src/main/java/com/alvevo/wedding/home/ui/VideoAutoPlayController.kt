/*
 * Scroll listener that picks which video item in a RecyclerView plays. onScrolled keeps the
 * visible range current and pauses the playing holder once its top leaves a band around the
 * screen. When scrolling settles, onScrollStateChanged resumes the first VideoViewHolder child
 * inside the visible bounds and pauses the previous one. Both methods share currentHolder, the one
 * holder treated as playing.
 */
package com.alvevo.wedding.home.ui

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.DisplayUtils

class VideoAutoPlayController(private var layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    companion object
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    private var visibleCount = 0
    private var currentHolder: VideoViewHolder? = null

    /**
     * At a density of 3, 60dp is 180px, so the band runs from -180px to the screen height minus
     * 180px.
     */
    private val minOffset = -DisplayUtils.dip2px(60f)
    private val maxOffset = DisplayUtils.dip2px(60f)
    private val maxTop = DisplayUtils.getScreenHeight() + minOffset
    private var visibleRect = Rect()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // visibleCount is set only in onScrolled, so before any scroll it is 0 and only child 0 is
        // checked.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleCount >= 0) {
            recyclerView.getLocalVisibleRect(visibleRect)
            // Play the first video item that lies fully inside the visible area
            (0..visibleCount).forEach { index ->
                layoutManager.getChildAt(index)?.run {
                    val holder = recyclerView.getChildViewHolder(this)
                    if (holder is VideoViewHolder) {
                        val top = this.top
                        val bottom = this.bottom
                        if (top> minOffset && bottom < visibleRect.bottom) {
                            // Pauses the old holder only when switching, so a holder that is
                            // already current is resumed again without a pause.
                            if (currentHolder != holder) {
                                currentHolder?.pausePlayer()
                            }
                            currentHolder = holder
                            holder.resumePlayer()
                            // Leaves onScrollStateChanged at the first match, so at most one
                            // holder is resumed per idle event.
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        this.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        this.lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Counts the gap from the first to the last visible position: positions 4 to 6 give 2.
        this.visibleCount = this.lastVisiblePosition - this.firstVisiblePosition
        currentHolder?.also {
            val top = it.rootView?.top ?: 0
            // Stop the current video once it scrolls out of bounds
            if (top < this.minOffset || top> this.maxTop) {
                currentHolder?.pausePlayer()
                currentHolder = null
            }
        }
    }
}
