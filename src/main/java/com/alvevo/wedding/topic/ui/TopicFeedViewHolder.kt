/*
 * Hosts a nested list of topic elements inside one feed row. At construction the holder creates
 * its own adapter and attaches a spacing decoration and that adapter to the list. New data then
 * arrives through updateItems, which swaps the adapter's list and redraws all of it.
 */
package com.alvevo.wedding.topic.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.LayoutDynamicTopicItemBinding
import com.alvevo.wedding.live.model.DynamicTopicElementBean

class TopicFeedViewHolder(
    private val binding: LayoutDynamicTopicItemBinding,
    private val topicClickListener: TopicFeedClickListener
) :
    BaseViewHolder(binding.root) {

    private val adapter = TopicFeedAdapter(topicClickListener)

    init {
        binding.rvTopicItem.addItemDecoration(
            TopicItemDecoration(
                DisplayUtils.dp2px(16f),
                DisplayUtils.dp2px(36f)
            )
        )
        binding.rvTopicItem.adapter = adapter
    }

    fun updateItems(list: List<DynamicTopicElementBean>?) {
        // A null list leaves the current items on screen, while an empty list clears them.
        if (list == null) return
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    inner class TopicItemDecoration(private val edgeSpacing: Int, private val itemSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Branches are tried in order, so with a single item position 0 wins and that item
            // gets no right edge. With three items at 16dp and 36dp, the insets are left 16, then
            // left 36, then left 36 plus right 16. The indexed form below is Rect.set(left, top,
            // right, bottom).
            when (position) {
                0 -> { // 第一个
                    outRect.set(edgeSpacing, 0, 0, 0)
                }
                (parent.adapter?.let { it.itemCount - 1 } ?: -1) -> {
                    outRect[itemSpacing, 0, edgeSpacing] = 0
                }

                else -> {  // 剩余的
                    outRect[itemSpacing, 0, 0] = 0
                }
            }
        }
    }
}
