/*
 * A staggered layout manager that clears its fragment's loadingMore and refreshing flags once a
 * real layout pass finishes while that fragment is loading more.
 */
package com.alvevo.wedding.home.ui

import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.feed.RecyclerListViewWrapper

class JiaoyouLayoutManager protected constructor() :
    RecyclerListViewWrapper.CleverLoadingStaggeredLayoutManagerStatic(null, 0, 0) {
    /**
     * Must be assigned before the first layout completes, or reading it throws.
     */
    lateinit var fragment: JiaoyouFragment

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (state == null) return
        if (!fragment.loadingMore) {
            return
        }
        // Pre-layout passes are skipped, so the flags clear only after the actual layout.
        if (state.isPreLayout()) {
            return
        }
        fragment.refreshing = false
        fragment.loadingMore = false
    }
}
