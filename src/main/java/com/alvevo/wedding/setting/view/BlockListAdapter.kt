/*
 * Adapts blocked-user data to rows for the base ListAdapter, which receives the loading-view
 * listener and the context. Every content row is a BlockItemViewHolder sharing one item listener.
 * The base class decides when the item callbacks below are used.
 */
package com.alvevo.wedding.setting.view

import android.content.Context
import android.view.ViewGroup
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.setting.model.BlockedUserInfoBean

class BlockListAdapter
    (loadingClickListener: AdapterLoadingView.Listener, context: Context, listener: BlockListItemListener)
    : ListAdapter<BlockedUserInfoBean>(loadingClickListener, context) {

    private val listener = listener

    override fun onCreateItemViewHolder(parent: ViewGroup, pos: Int): BaseViewHolder {
        return BlockItemViewHolder.create(parent,listener)
    }

    override fun onBindItemViewHolder(holder: BaseViewHolder, pos: Int) {

        // pos indexes straight into getItems.
        val data = getItems()[pos] as BlockedUserInfoBean
        // Binds only when both the holder and the item have the expected types; anything else is
        // left unbound.
        if ((holder is BlockItemViewHolder)  && (data is BlockedUserInfoBean)) {
            holder.bind(data)
        }
    }



    // Every content row reports the same view type, 1.
    override fun getContentItemViewType(position: Int): Int {
        return 1
    }

    companion object
}
