/*
 * Shows the users the current user follows, built on MvvmRlwFragment with a linear list,
 * FollowListAdapter and a FollowListViewModel from ViewModelProviders. onViewCreated styles the
 * empty and error views, hides the footer, and observes cancelResult and followResult from the
 * view model. Each result holds either a failure, whose message is toasted, or a uid string, which
 * goes to markUnfollowed or markFollowed before a success toast. onTapRefresh lets a host send the
 * list back to the top and reload it.
 */
package com.alvevo.wedding.contact.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.StringUtils
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.contact.model.FollowListViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.home.ui.TapRefreshListener
import com.ralratra.laiyu.R

class FollowFragment : MvvmRlwFragment<FriendInfoBean, FollowListAdapter, LinearLayoutManager, FollowListViewModel>(),
    TapRefreshListener {

    override fun createViewModel(): FollowListViewModel {
        return ViewModelProviders.of(this)
            .get(FollowListViewModel::class.java)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun createAdapter(): FollowListAdapter {
        // activity!! throws if the fragment is not attached when the adapter is created.
        return FollowListAdapter(rlw, activity!!, viewModel, "关注页")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onTapRefresh() {
        // Stopping the fling first keeps an ongoing scroll from carrying the list away again after
        // the jump to item 0 at offset 0.
        rlw.recyclerView?.stopScroll()
        layoutManager.scrollToPositionWithOffset(0, 0)
        rlw.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlw.swipeToLoadLayout.background = null

        rlw.emptyView.clearBackground()
        rlw.errorView.clearBackground()
        rlw.emptyView.setEmptyText("还未关注其他人", "主动才会有故事，去关注吧～")
        rlw.emptyView.setEmptyImage(R.drawable.common_empty_wuhaouyou)

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            it?.either(
                {
                    // onFailure
                    ToastUtils.showToast(AppEnv.getContext(), it.message)
                },
                {
                    // onSuccess
                    if (!TextUtils.isEmpty(it)) {
                        viewModel.markUnfollowed(it!!)
                        ToastUtils.showToastRes(AppEnv.getContext(), R.string.cancel_follow_success)
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                    }
                }
            )
        })

        viewModel.followResult.observe(viewLifecycleOwner, Observer {
            it?.either(
                {
                    // onFailure
                    ToastUtils.showToast(AppEnv.getContext(), it.message)
                },
                {
                    // onSuccess
                    if (!TextUtils.isEmpty(it)) {
                        // Same rule as the cancel branch: only a non-empty uid is marked followed.
                        viewModel.markFollowed(it!!)
                        ToastUtils.showToastRes(AppEnv.getContext(), R.string.follow_success)
                    } else {
                        ToastUtils.showToast(AppEnv.getContext(), StringUtils.getString(R.string.network_request_failure_later_retry))
                    }
                }
            )
        })

        adapter.setShowFooter(false)
    }

    companion object
}
