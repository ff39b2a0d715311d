/*
 * Shows the suited page as a vertical list, paged by SuitedListViewModel, with RelatedAdapter
 * drawing each row.
 */
package com.alvevo.wedding.home.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.live.model.FeedBean
import com.ralratra.laiyu.R

/**
 * The "适合你的" page of the related screen.
 */
class SuitedListFragment : MvvmRlwFragment<FeedBean, RelatedAdapter, LinearLayoutManager, SuitedListViewModel>() {

    override fun createViewModel(): SuitedListViewModel {
        // The view model is scoped to this fragment, so each suited page keeps its own list.
        return ViewModelProviders.of(this).get(SuitedListViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_relate_list

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): RelatedAdapter {
        // activity!! throws if the fragment is not attached when the adapter is made.
        return RelatedAdapter(rlw, activity!!)
    }
}
