/*
 * Binds one timeline row: a formatted time and a wrapped grid of user names. Each holder owns a
 * LatestSubAdapter, which renders the names through LatestSubItemViewHolder and reports taps to
 * the listener passed in from the fragment. A tapped name is marked selected on the bean itself,
 * so the highlight survives rebinding.
 */
package com.alvevo.wedding.remind

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DateTimeUtil
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutLatestOnlineItemBinding
import com.alvevo.wedding.databinding.LayoutLatestSubItemBinding
import com.alvevo.wedding.layoutmanager.AutoLayoutManager
import com.alvevo.wedding.popup.LatestOnlineUserListBean
import com.alvevo.wedding.popup.OnlineUserBean
import java.util.Date

class LatestOnlineViewHolder(
    private val binding: LayoutLatestOnlineItemBinding,
    private val subItemClickListener: LatestSubItemClickListener
) : BaseViewHolder(binding.root) {

    /**
     * Holds its own copy of the users, which is replaced as a whole on each bind.
     */
    class LatestSubAdapter(private val subItemClickListener: LatestSubItemClickListener) :
        RecyclerView.Adapter<LatestSubItemViewHolder>() {

        private val users = mutableListOf<OnlineUserBean>()

        override fun getItemCount(): Int {
            return users.size
        }

        override fun onBindViewHolder(holder: LatestSubItemViewHolder, position: Int) {
            val item = users[position]
            holder.bind(item)
            // The listener is set again on every bind so that it captures this position's item.
            // Setting the flag on the model keeps the highlight when the row is rebound, and
            // select() updates the current view at once.
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    //更新选中状态
                    item.selected = true
                    holder.select()
                    subItemClickListener.onOnlineUserClick(item)
                }
            })

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LatestSubItemViewHolder {
            val binding: LayoutLatestSubItemBinding =
                LayoutLatestSubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LatestSubItemViewHolder(binding)
        }

        /**
         * Clears the list, copies the new entries in and redraws everything.
         */
        fun updateUsers(wanfaData: List<OnlineUserBean>) {
            users.clear()
            users.addAll(wanfaData)
            notifyDataSetChanged()
        }
    }

    class LatestSubItemViewHolder(val binding: LayoutLatestSubItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnlineUserBean) {
            binding.latestSubTv.text = item.nickname
            // A null selected value counts as not selected.
            binding.latestSubTv.isSelected = item.selected == true
        }

        fun select() {
            binding.latestSubTv.isSelected = true
        }
    }

    /**
     * One sub adapter per row holder, reused across binds of recycled rows.
     */
    private val subAdapter = LatestSubAdapter(subItemClickListener)

    init {
        binding.onlineContent.layoutManager = AutoLayoutManager()
        binding.onlineContent.addItemDecoration(LatestSubItemDecoration())
    }

    class LatestSubItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Every side gets 5dp, so two neighbouring names end up 10dp apart.
         */
        private val padding = DisplayUtils.dpToPx(5f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(padding, padding, padding, padding)
        }
    }

    fun bind(trackBean: LatestOnlineUserListBean) {
        // The timestamp is in seconds. It is multiplied by 1000 because Date expects milliseconds,
        // so 1000 becomes 1000000.
        binding.onlineTime.text = DateTimeUtil.formatTime(Date(trackBean.timestamp * 1000))
        binding.onlineContent.adapter = subAdapter
        trackBean.users?.let { subAdapter.updateUsers(it) }
    }
}
