/*
 * Feed fragment typed over RlwViewModel, LiveRoomFeedResponse and BlindDateListItem that also
 * implements TapRefreshListener; its private refresh and load-more flags are reachable from
 * outside only through the companion accessors, which BlindDateLayoutManager uses to read and
 * clear them.
 */
package com.alvevo.wedding.home.ui

import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.baseui.feed.rlw.RlwViewModel

class BlindDateFragment :
    MvvmRlwFragment<RlwViewModel, LiveRoomFeedResponse, BlindDateListItem>(), TapRefreshListener {

    // 布局完成后需要处理的刷新状态，由 BlindDateLayoutManager 读写
    private var refreshPending = false
    private var loadMoreEnabled = false
    private var loadingMore = false
    private var refreshing = false

    companion object {
        @JvmStatic
        fun isRefreshPending(fragment: BlindDateFragment): Boolean = fragment.refreshPending

        @JvmStatic
        fun canLoadMore(fragment: BlindDateFragment): Boolean = fragment.loadMoreEnabled

        @JvmStatic
        fun setRefreshing(fragment: BlindDateFragment, refreshing: Boolean) {
            fragment.refreshing = refreshing
        }

        @JvmStatic
        fun setLoadingMore(fragment: BlindDateFragment, loadingMore: Boolean) {
            fragment.loadingMore = loadingMore
        }
    }
}
