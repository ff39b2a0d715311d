/*
 * Holds one feedback tile. bind stores the item and sets its text and selected state, and a click
 * on the tile reports the stored item's index to the listener.
 */
package com.alvevo.wedding.cp

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.alvevo.wedding.cp.model.CPFeedbackItem
import com.alvevo.wedding.databinding.LayoutCpFeedbackItemBinding

class CPFeedbackViewHolder(private val binding: LayoutCpFeedbackItemBinding, selectListener: CPFeedbackSelectListener) : RecyclerView.ViewHolder(binding.root) {
    private var item: CPFeedbackItem? = null

    init {
        binding.root.setOnClickListener { view ->
            Tracker.onClick(view)
            // Clicks before the first bind find no item and are dropped.
            item?.let {
                selectListener.onItemSelected(it.index)
            }

        }
    }

    fun bind(bean: CPFeedbackItem, selected: Boolean) {
        this.item = bean
        binding.feedbackText.text = bean.text
        binding.root.isSelected = selected
    }
}
