/*
 * Feeds FriendInfoBean items from the ListAdapter base into FollowItemViewHolder rows. Every
 * position reports view type 1, and onCreateViewHolder builds the same holder for any type,
 * passing on the shared view model, one EnterLiveHelper and the from tag.
 */
package com.alvevo.wedding.contact.ui

import android.app.Activity
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.contact.model.FollowListViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.EnterLiveHelper

class FollowListAdapter(loadingClickListener: AdapterLoadingView.Listener,
						context: Activity, private val viewModel: FollowListViewModel,
						private val from: String
) : ListAdapter<FriendInfoBean>(loadingClickListener, context) {
	private val enterLiveHelper = EnterLiveHelper(context)
	/**
	 * Read once when the adapter is built, and then handed unchanged to every bind.
	 */
	private val isMale = UserManager.isMale()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		when (viewType) {
			else -> {
				return FollowItemViewHolder.create(
						parent,
						viewModel,
						enterLiveHelper,from
				)
			}
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = getItems()[position]
		// A row whose holder or item has another type is left unbound.
		if (holder is FollowItemViewHolder && item is FriendInfoBean) {
			holder.bind(item, isMale)
		}
	}

	override fun getItemViewType(position: Int): Int {
		return 1
	}

	companion object {
	}
}
