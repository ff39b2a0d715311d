/*
 * Adapts FriendInfoBean items into fan rows. Every position reports item type 1, so each holder
 * comes from FansItemViewHolder.create and shares this adapter's view model, source label and
 * single EnterLiveHelper.
 */
package com.alvevo.wedding.contact.ui

import android.app.Activity
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.contact.model.FansListViewModel
import com.alvevo.wedding.friends.model.FriendInfoBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.watch.EnterLiveHelper

/**
 * 粉丝列表适配器
 */
class FansListAdapter(
    loadingClickListener: AdapterLoadingView.Listener, context: Activity,
    private val viewModel: FansListViewModel,
    private val from: String
) : ListAdapter<FriendInfoBean>(loadingClickListener, context) {

    companion object

    private val enterLiveHelper = EnterLiveHelper(context)
    /**
     * Read once at construction, so a later change in UserManager is not seen by rows bound
     * afterwards.
     */
    private val isMale = UserManager.isMale()

    override fun getItemType(position: Int): Int {
        return 1
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FansItemViewHolder.create(parent, viewModel, enterLiveHelper, from)
    }

    override fun onBindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val data = items.get(position)

        when (holder) {
            is FansItemViewHolder -> {
                // Holders or items of any other type are left unbound.
                if (data is FriendInfoBean) {
                    holder.bind(data, isMale)
                }
            }
        }
    }
}
