/*
 * Shows the user's blocked list on a refreshable list fragment backed by BlackListViewModel.
 * Tapping a row opens BlackActionDialog, which can open the user's profile or start an unblock. An
 * unblock shows a loading dialog and calls unblockUser. The result, observed from onViewCreated,
 * closes the loading dialog in both outcomes: a failure shows a toast with its message, and a
 * success reloads the list.
 */
package com.alvevo.wedding.setting.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.dialog.LoadingDialog
import com.bralefen.baseui.feed.rlw.MvvmRlwFragment
import com.bralefen.env.AppEnv
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.setting.model.BlackListViewModel
import com.alvevo.wedding.setting.model.BlockedUserInfoBean
import com.alvevo.wedding.user.UserProfileActivity
import com.ralratra.laiyu.R

class BlockListFragment :
    MvvmRlwFragment<BlockedUserInfoBean, BlockListAdapter, LinearLayoutManager, BlackListViewModel>() {

    private var loadingDialog: LoadingDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_friend_list
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is current after returning from another screen such
        // as the profile page.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed while the
        // fragment lives on.
        viewModel.getUnblockResult().observe(viewLifecycleOwner, Observer {
            it.either({ failure ->
                dismissLoading()
                ToastUtils.showToast(AppEnv.getContext(), failure.message)
            }, {
                dismissLoading()
                this@BlockListFragment.viewModel.refresh()
            })
        })
        rlw.swipeToLoadLayout.background = null
    }

    private fun showLoading() {
        // Created on first use and then reused for later unblocks.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity!!)
        }
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        val dialog = loadingDialog
        // Dismisses only a dialog that is showing, so a result that arrives before any loading
        // dialog exists is harmless.
        if (dialog?.isShowing == true) dialog.dismiss()
    }


    override fun createViewModel(): BlackListViewModel {
        return ViewModelProviders.of(this).get(BlackListViewModel::class.java)
    }

    override fun createAdapter(): BlockListAdapter {
        // The list widget rlw acts as the adapter's loading-view listener.
        val adapter = BlockListAdapter(this.rlw, activity!!,object : BlockListItemListener {
            override fun onBlockedUserClick(bean: BlockedUserInfoBean) {
               showBlackActions(bean)
            }
        })
        return adapter

    }

    private fun showBlackActions(bean: BlockedUserInfoBean) {
        val dialog = BlackActionDialog(activity!!,object : BlackActionListener {
            override fun onProfileClick() {
                UserProfileActivity.start(activity!!, bean.uid, "黑名单")
            }

            override fun onBlackRemove() {
                showLoading()
                viewModel.unblockUser(bean.uid)

            }
        })

        // A null nickname shows as empty text.
        dialog.setNickName(bean.nickname?:"")
        dialog.show()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }
}
