package com.alvevo.wedding.friends

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.friends.model.FriendListViewModel
import com.alvevo.wedding.friends.ui.FriendListAdapter
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.ralratra.laiyu.R

/**
 * 我的好友：users who follow me and whom I follow. A long press deletes a friend (unfollows), a tap
 * enters the room the friend is live in or opens the profile.
 */
class FriendListFragment :
    MvvmRlwFragment<FriendInfoBean, FriendListAdapter, LinearLayoutManager, FriendListViewModel>(),
    TapRefreshListener {

    override fun getLayoutId(): Int = R.layout.fragment_friend_list

    override fun createViewModel(): FriendListViewModel =
        ViewModelProviders.of(this).get(FriendListViewModel::class.java)

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(activity)

    override fun createAdapter(): FriendListAdapter {
        val from = arguments?.getString(ARG_FROM)
        return FriendListAdapter(rlw, requireActivity(), viewModel, if (from.isNullOrEmpty()) "好友页" else from)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null
        rlw.emptyView.setEmptyText("还没有好友", "互相关注就能成为好友哦～")
        rlw.emptyView.setEmptyImage(R.drawable.common_empty_wuhaouyou)

        // A deleted friend leaves the list: it is loaded again from the server.
        viewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            it?.either(
                { failure -> ToastUtils.showToast(AppEnv.getContext(), failure.message) },
                {
                    ToastUtils.showToastRes(AppEnv.getContext(), R.string.cancel_follow_success)
                    rlw.refresh()
                }
            )
        })
    }

    override fun onTapRefresh() {
        rlw.recyclerView?.stopScroll()
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_TITLE = "title"

        /**
         * from names the page rows are opened from (empty for the contacts pages), title the tab.
         */
        @JvmStatic
        fun newInstance(from: String, title: String): FriendListFragment {
            val fragment = FriendListFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_FROM, from)
                putString(ARG_TITLE, title)
            }
            return fragment
        }
    }
}
