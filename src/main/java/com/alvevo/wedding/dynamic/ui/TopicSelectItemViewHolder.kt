/*
 * Binds one topic row, showing the title prefixed with # and a participant count formatted by
 * NumberUtils.
 */
package com.alvevo.wedding.dynamic.ui

import androidx.recyclerview.widget.RecyclerView
import com.bralefen.utils.NumberUtils
import com.alvevo.wedding.databinding.LayoutTopicSelectItemBinding
import com.alvevo.wedding.live.model.DynamicTopicElementBean

class TopicSelectItemViewHolder(private val binding: LayoutTopicSelectItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(topicItem: DynamicTopicElementBean) {
        binding.topicItemTv.text = "#${topicItem.title}"
        // A null users count shows as 0; the suffix means "people participating".
        binding.topicItemDesc.text = "${NumberUtils.formatCount(topicItem.users ?: 0L)}人参与"
    }
}
