/*
 * RecyclerView adapter for a video feed. It binds each FeedBean into a VideoTabViewHolder together
 * with a shared free-card flag, and it can start playback on the first item once. setItems and
 * refreshFreeCard recompute the flag from the user's sex and video card balance; appendItems
 * leaves it unchanged.
 */
package com.alvevo.wedding.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvevo.wedding.databinding.LayoutVideoTabItemBinding
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.wallet.model.BalanceService

class VideoTabAdapter(private val adapterListener: VideoTabAdapterListener) : RecyclerView.Adapter<VideoTabViewHolder>() {

    private var items:List<FeedBean> = listOf()
    private var autoPlayPending:Boolean = false
    private var hasFreeCard:Boolean = false

    /**
     * A null list is ignored and the current items stay; a non-null list replaces them and redraws
     * all rows.
     */
    fun setItems(items: List<FeedBean>?) {
        items?.run {
            // True only for male users holding at least one video card.
            hasFreeCard = UserManager.isMale() && BalanceService.getVideoCardCount() > 0
            this@VideoTabAdapter.items = this
            notifyDataSetChanged()
        }
    }

    fun setAutoPlayPending(autoPlayPending: Boolean) {
        this.autoPlayPending = autoPlayPending
    }

    fun refreshFreeCard() {
        hasFreeCard = UserManager.isMale() && BalanceService.getVideoCardCount() > 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun hasFreeCard(): Boolean {
        return hasFreeCard
    }

    override fun onBindViewHolder(holder: VideoTabViewHolder, position: Int) {
        holder.bindFeed(items[position], hasFreeCard)
        // Set on every bind because holders are recycled between positions.
        holder.listener = adapterListener

        // One-shot: after setAutoPlayPending(true), the first bind of position 0 plays it and
        // reports it to the listener, then the flag clears.
        if (autoPlayPending && position == 0) {
            holder.play()
            adapterListener.onViewHolderAttached(holder)
            autoPlayPending = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTabViewHolder {
        val binding = LayoutVideoTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoTabViewHolder(binding)
    }

    fun appendItems(list: List<FeedBean>?) {
        list?.run {
            // Builds a new list instead of changing the held one. With 10 items and 5 appended,
            // rows 10 to 14 are announced as inserted.
            val startIndex =  items.size
            items = items + this

            this@VideoTabAdapter.notifyItemRangeInserted(startIndex,size)
        }
    }
}
