/*
 * Shows a FriendInfoBean list in the same refreshable list setup as BeatsFragment, with
 * FansListViewModel, FansListAdapter and a vertical LinearLayoutManager coming from the create
 * methods. After the view is created it clears backgrounds, sets the empty-state text and image,
 * registers a listener on the view model and turns the adapter footer off. onTapRefresh returns
 * the list to the top and reloads it.
 */
package com.alvevo.wedding.contact.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contact.model.FansListViewListener
import com.alvevo.wedding.contact.model.FansListViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.ralratra.laiyu.R

class FansFragment() :
    MvvmRlwFragment<FriendInfoBean, FansListAdapter, LinearLayoutManager, FansListViewModel>(),
    TapRefreshListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        rlw.emptyView.setEmptyText("暂未得到关注", "个人资料越完善越会受欢迎哦～")
        rlw.emptyView.setEmptyImage(R.drawable.common_empty_wuguanzhufensi)

        // The anonymous listener overrides no members of FansListViewListener.
        viewModel.setListener(object : FansListViewListener {
        })
        adapter.setFooterEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewModel(): FansListViewModel = ViewModelProviders.of(this)
        .get(FansListViewModel::class.java)

    /**
     * Stopping the scroll first keeps a running fling from moving the list off item 0 after the
     * jump.
     */
    override fun onTapRefresh() {
        val recyclerView = rlw.recyclerView
        recyclerView?.stopScroll()
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }


    override fun createAdapter(): FansListAdapter {
        // getActivity()!! throws when the fragment is detached; 粉丝页 is the origin label handed to
        // the adapter.
        return FansListAdapter(rlw, getActivity()!!, viewModel, "粉丝页")
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(getActivity())
    }


}
