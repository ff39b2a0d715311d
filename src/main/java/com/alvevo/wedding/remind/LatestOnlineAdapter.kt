/*
 * Turns each latest-online group into one list row. Every row is inflated from the item layout
 * into a LatestOnlineViewHolder that shares the fragment's sub-item click listener, and binding
 * hands the group at that position to that holder.
 */
package com.alvevo.wedding.remind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.alvevo.wedding.databinding.LayoutLatestOnlineItemBinding
import com.alvevo.wedding.popup.LatestOnlineUserListBean

class LatestOnlineAdapter(
    loadingClickListener: AdapterLoadingView.Listener,
    private val activity: FragmentActivity,
    private val subItemClickListener: LatestSubItemClickListener
) :
    ListAdapter<LatestOnlineUserListBean>(loadingClickListener, activity) {
    /**
     * Every data row reports the same type, so row creation never has to branch on viewType.
     */
    override fun getItemType(position: Int): Int {
        return 1
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: LayoutLatestOnlineItemBinding =
            LayoutLatestOnlineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LatestOnlineViewHolder(binding, subItemClickListener)
    }

    override fun onBindItemViewHolder(holder: BaseViewHolder, position: Int) {
        val item: LatestOnlineUserListBean = getItems()[position]
        (holder as LatestOnlineViewHolder).bind(item)
    }
}
