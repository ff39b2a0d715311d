/*
 * Shows a FriendInfoBean list on a pull-to-refresh screen from MvvmRlwFragment, supplying the view
 * model, adapter and a vertical layout manager through its create methods. Once the view exists,
 * backgrounds are cleared and the empty state gets its own text and image. onTapRefresh returns
 * the list to the top and reloads it.
 */
package com.alvevo.wedding.contact.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contact.model.BeatsViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.ralratra.laiyu.R

class BeatsFragment :
    MvvmRlwFragment<FriendInfoBean, BeatsAdapter, LinearLayoutManager, BeatsViewModel>(),
    TapRefreshListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        rlw.emptyView.setEmptyText("暂无心动对象", "多多聊天心动的TA就会出现～")
        rlw.emptyView.setEmptyImage(R.drawable.common_empty_wuxindongi)
        adapter?.setFooterEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createViewModel(): BeatsViewModel {

        return ViewModelProviders.of(this).get(BeatsViewModel::class.java)
    }

    /**
     * The fling is stopped first so it cannot carry the list away from item 0 after the jump; only
     * then does the list reload.
     */
    override fun onTapRefresh() {
        val recyclerView = rlw.recyclerView
        recyclerView?.stopScroll()
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }

    override fun createAdapter(): BeatsAdapter {
        // getActivity()!! throws if the fragment is not attached; the label 心动页 travels to
        // BeatsItemViewHolder, which passes it to UserProfileActivity.start as the origin.
        return BeatsAdapter(rlw, getActivity()!!, viewModel, "心动页")
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(getActivity())
    }


}
