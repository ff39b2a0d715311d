/*
 * Binds a list of FriendInfoBean items to FriendItemViewHolder rows, with one view type for every
 * item. Each holder gets this adapter's view model, EnterLiveHelper and from value.
 */
package com.alvevo.wedding.friends.ui

import android.app.Activity
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.friends.model.FriendListViewModel
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.EnterLiveHelper

class FriendListAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    context: Activity,
    private val viewModel: FriendListViewModel,
    private val from: String
) : ListAdapter<FriendInfoBean>(loadingClickListener, context) {

    /**
     * One helper is created per adapter and shared by every holder this adapter creates.
     */
    private val enterLiveHelper = EnterLiveHelper(context)
    private val isVip = UserManager.isMale()

    override fun getListItemViewType(itemViewType: Int): Int {
        return 1
    }

    override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FriendItemViewHolder.create(parent, viewModel, enterLiveHelper, from)
    }

    override fun onBindListViewHolder(holder: BaseViewHolder, realPosition: Int) {
        // realPosition indexes getItems() directly; rows that are not a FriendItemViewHolder are
        // left unbound.
        val friendInfo = getItems()[realPosition]
        if (holder is FriendItemViewHolder && friendInfo is FriendInfoBean) {
            holder.bind(friendInfo, isVip)
        }
    }

}
