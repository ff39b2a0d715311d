/*
 * Hosts the party feed in a staggered grid, with the base fragment building the list wrapper,
 * adapter, layout manager and view model through the create methods. onViewCreated strips
 * backgrounds and adds the item decoration after the base setup has run.
 */
package com.alvevo.wedding.party.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.home.ui.BlindDateItemDecoration
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.party.viewmodel.PartyListViewModel
import com.ralratra.laiyu.R

/**
 * 用途：对聊列表
 */
class PartyListFragment :
    MvvmRlwFragment<FeedBean, PartyListAdapter, StaggeredGridLayoutManager, PartyListViewModel>(),
    TapRefreshListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        rlw.recyclerView.addItemDecoration(BlindDateItemDecoration())
        rlw.loadingView.clearBackground()
        rlw.errorView.hideBackground()
    }

    override fun createViewModel(): PartyListViewModel = ViewModelProviders.of(this).get(PartyListViewModel::class.java)

    override fun onTapRefresh() {
        // Stopping an ongoing fling first keeps it from carrying the list away from the top after
        // the jump.
        rlw.recyclerView?.stopScroll()
        layoutManager.scrollToPositionWithOffset(0, 0)
        // The refresh runs after the jump, so new data loads with the list at its first item.
        rlw.refresh()
    }

    override fun createAdapter(): PartyListAdapter {
        // The wrapper also serves as the adapter's loading-click listener; activity!! throws if
        // the fragment is not attached.
        return PartyListAdapter(rlw, activity!!)
    }

    override fun createLayoutManager(): StaggeredGridLayoutManager {
        return RecyclerListViewWrapper.CleverLoadingStaggeredLayoutManagerStatic(rlw, 2, 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_party_list
    }
}
