/*
 * Staggered layout manager that, once a real layout pass finishes while the owning fragment has a
 * refresh pending, clears that fragment's refreshing and loading-more flags.
 */
package com.alvevo.wedding.home.ui

import androidx.recyclerview.widget.RecyclerView

import com.bralefen.baseui.feed.RecyclerListViewWrapper

/**
 * 布局管理器
 */
class BlindDateLayoutManager :
    RecyclerListViewWrapper.CleverLoadingStaggeredLayoutManagerStatic(null, 0, 0) {

    /**
     * Assign before the first layout pass; reading it earlier throws.
     */
    lateinit var fragment: BlindDateFragment

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (state != null) {
            if (BlindDateFragment.isRefreshPending(fragment) && !state.isPreLayout) {
                BlindDateFragment.setLoadingMore(fragment, false)
                BlindDateFragment.setRefreshing(fragment, false)
            }
        }
    }
}
