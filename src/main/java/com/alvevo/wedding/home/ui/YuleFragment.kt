/*
 * Supplies MvvmRlwFragment with a staggered layout manager and returns null from the view,
 * loading-state and view-model hooks. The refreshing and loadingMore flags are cleared together
 * once a real layout pass completes after a refresh.
 */
package com.alvevo.wedding.home.ui

import androidx.recyclerview.widget.RecyclerView

import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.feed.rlw.RlwLoadingUiState
import com.bralefen.baseui.feed.rlw.RlwViewModel
import com.bralefen.baseui.feed.rlw.RlwViewWrapper

class YuleFragment : MvvmRlwFragment(), TapRefreshListener {

    private var refreshing = false

    private var loadingMore = false

    override fun configViewWrapper(): RlwViewWrapper? {
        return null
    }

    override fun configLoadingUiStateWrapper(): RlwLoadingUiState? {
        return null
    }

    override fun configViewModel(): RlwViewModel? {
        return null
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return object : RecyclerListViewWrapper.CleverLoadingStaggeredLayoutManagerStatic(
            null,
            0,
            0
        ) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // isPreLayout excludes the predictive pre-layout pass, so the flags reset only
                // after the final layout of the refreshed data.
                if (state != null && refreshing && !state.isPreLayout) {
                    loadingMore = false
                    refreshing = false
                }
            }
        }
    }

    override fun handleTapRefresh() {
        TODO("Not yet implemented")
    }

    companion object
}
