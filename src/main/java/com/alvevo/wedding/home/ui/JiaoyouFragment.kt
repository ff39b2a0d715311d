/*
 * A list fragment over items of type Any whose tap-refresh does nothing; it holds loadingMore and
 * refreshing flags that JiaoyouLayoutManager clears after a layout pass.
 */
package com.alvevo.wedding.home.ui

import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.feed.rlw.RlwViewModel

class JiaoyouFragment : MvvmRlwFragment<Any, ListAdapter<Any>, RecyclerListViewWrapper.CleverLoadingStaggeredLayoutManagerStatic, RlwViewModel<Any>>(), TapRefreshListener {

    internal var loadingMore = false

    internal var refreshing = false

    override fun onTapRefresh() {
    }

    companion object
}
